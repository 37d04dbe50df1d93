/*
 * Query object that stores SQL plus typed bind arguments and replays them onto a
 * SupportSQLiteProgram through bindTo. Instances are recycled in a static pool keyed by capacity:
 * obtain reuses the smallest pooled query that is large enough or creates one, and release returns
 * it and trims the pool. Slots are 1-based like SQLite parameters, so each array has capacity plus
 * one entries and slot 0 is unused.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * バインド引数を保持するクエリです。インスタンスはプールして再利用されます。
 */
public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {

	/**
	 * Maps capacity to a free instance and is guarded by synchronizing on the map itself. Each key
	 * holds one instance, so releasing a second query of the same capacity replaces the first.
	 */
	static final TreeMap pool;
	final int capacity;

	private volatile String sql;

	/**
	 * Number of slots that bindTo replays, set from maxCount in init; for a reused instance it can
	 * be lower than capacity.
	 */
	int bindArgCount;

	private final int[] bindTypes;
	final long[] longArgs;
	final double[] doubleArgs;
	final String[] stringArgs;
	final byte[][] blobArgs;

	static {
		pool = new TreeMap();
	}

	//******************************************************************************************
	// プライベートコンストラクタ
	//******************************************************************************************
	private RoomSQLiteQuery(int maxCount) {

		this.capacity = maxCount;
		// One extra slot keeps indexes 1..maxCount valid; for example, maxCount 3 gives arrays of
		// length 4.
		int count = maxCount + 1;
		this.bindTypes = new int[count];
		this.longArgs = new long[count];
		this.doubleArgs = new double[count];
		this.stringArgs = new String[count];
		this.blobArgs = new byte[count][];
	}

	/**
	 * プールから {@link RoomSQLiteQuery} を取得します。
	 *
	 * @param maxCount クエリの引数の最大数。
	 * @return {@link RoomSQLiteQuery}
	 */
	public static RoomSQLiteQuery obtain(String sql, int maxCount) {
		Object roomQuery;

		synchronized (pool) {
			// ceilingEntry picks the smallest capacity that is at least maxCount; with pooled
			// capacities 2 and 8, a request for 5 reuses the capacity-8 query.
			Map.Entry<Integer, RoomSQLiteQuery> entry = pool.ceilingEntry(maxCount);
			if (entry != null) {

				pool.remove(entry.getKey());
				roomQuery = entry.getValue();
				((RoomSQLiteQuery) roomQuery).init(sql, maxCount);
				return (RoomSQLiteQuery) roomQuery;
			}
		}

		roomQuery = new RoomSQLiteQuery(maxCount);
		((RoomSQLiteQuery) roomQuery).init(sql, maxCount);
		return (RoomSQLiteQuery) roomQuery;
	}

	/**
	 * クエリ文字列をセットします。
	 *
	 * @param sql                   クエリ文字列
	 * @param maxCount クエリの引数の最大数。
	 */
	void init(String sql, int maxCount) {
		this.sql = sql;
		this.bindArgCount = maxCount;
	}

	public void release() {
		synchronized (pool) {
			// Keyed by capacity, the real array size, rather than by the last maxCount.
			pool.put(capacity, this);
			trimPool();
		}
	}

	private static void trimPool() {
		// Trimming starts only above 15 entries and then cuts back to 10, removing the largest
		// capacities first; with 16 entries, the 6 largest are dropped.
		final int maxCount = 10;
		final int allowedSize = maxCount + 5;
		if (pool.size() <= allowedSize) {
			return;
		}
		int count = pool.size() - maxCount;
		Iterator<Integer> iterator = pool.descendingKeySet().iterator();
		while (count-- > 0) {
			iterator.next();
			iterator.remove();
		}
	}

	@Override
	public String getSql() {
		return this.sql;
	}

	@Override
	public int getArgCount() {
		return this.bindArgCount;
	}

	@Override
	public void bindTo(SupportSQLiteProgram program) {
		for (int i = 1; i <= this.bindArgCount; i++) {
			// Types 1 to 5 mean null, long, double, string and blob, as set by the bind methods. A
			// slot never bound has type 0, matches no case, and is left untouched on the program.
			switch (this.bindTypes[i]) {
				case 1:
					program.bindNull(i);
					break;
				case 2:
					program.bindLong(i, this.longArgs[i]);
					break;
				case 3:
					program.bindDouble(i, this.doubleArgs[i]);
					break;
				case 4:
					program.bindString(i, this.stringArgs[i]);
					break;
				case 5:
					program.bindBlob(i, this.blobArgs[i]);
					break;
			}
		}
	}

	@Override
	public void bindString(int index, String value) {
		this.bindTypes[index] = 4;
		this.stringArgs[index] = value;
	}

	@Override
	public void bindNull(int index) {
		this.bindTypes[index] = 1;
	}

	@Override
	public void bindDouble(int index, double value) {
		this.bindTypes[index] = 3;
		this.doubleArgs[index] = value;
	}

	@Override
	public void bindLong(int index, long value) {
		this.bindTypes[index] = 2;
		this.longArgs[index] = value;
	}

	@Override
	public void bindBlob(int index, byte[] value) {
		this.bindTypes[index] = 5;
		this.blobArgs[index] = value;
	}

	@Override
	public void clearBindings() {
		// Every slot becomes the null type, and string and blob references are dropped; long and
		// double values remain but are ignored while their type is null.
		Arrays.fill(this.bindTypes, 1);
		Arrays.fill(this.stringArgs, null);
		Arrays.fill(this.blobArgs, null);
	}

	@Override
	public void close() {
	}
}
