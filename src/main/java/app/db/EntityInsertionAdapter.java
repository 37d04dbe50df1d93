/*
 * Base for inserting one entity through a shared compiled statement. insert acquires the
 * statement, lets the subclass bind the entity's values, runs executeInsert and then releases the
 * statement.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room のエンティティをデータベースに追加するための Adapter クラスです。
 */
public abstract class EntityInsertionAdapter extends SharedSQLiteStatement {

	public EntityInsertionAdapter(RoomDatabase database) {
		super(database);
	}

	/**
	 * エンティティをデータベースに追加します。
	 *
	 * @param entity 追加するデータ
	 * @see SharedSQLiteStatement#acquire
	 */
	public final void insert(Object entity) {
		final SupportSQLiteStatement statement = acquire();

		try {
			this.bind(statement, entity);
			statement.executeInsert();
		} finally {
			// Runs even when bind or executeInsert throws, so the shared statement is always
			// handed back.
			release(statement);
		}
	}


	/** insert の処理 */
	protected abstract void bind(SupportSQLiteStatement statement, Object entity);
}
