/*
 * Parses SGF text on an AsyncTask: the worker feeds each character to the parent's parseChar,
 * counts it in parsedChars and publishes progress in steps of ten percent. On the main thread, the
 * first progress update calls onParseStarted and every update goes to the progress listener. When
 * the work ends, onParseFinished runs before the caller's callbacks.
 */
package app.parse;

import android.os.AsyncTask;
import android.util.Log;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.List;

import app.core.SgfFileHandler;
import app.core.SgfGame;
import exception.FragmentDetachedException;

public class ParseTask extends SgfFileHandler {
	private static final String TAG = "b";
	static String getTag() { return TAG; }
	public ParseTask(SgfGame context) {
		super(context);
	}
	
	@Override
	protected void onParseStarted() { }
	
	/**
	 * Parse SGF file, executing each runnable in the list at the end of the parsing process.
	 */
	@Override
	protected void startParse(String data, List p) {
		// Creates a new worker each time, since an AsyncTask instance can execute only once.
		new ParseWorker(this).setCallbacks(p).execute(data);
	}

	private static class ParseWorker extends AsyncTask<String, Integer, Void> {
		/**
		 * The parent is held for the whole parse: nothing else holds it while the task runs.
		 */
		private final ParseTask parent;
		private List<Runnable> callbacks;
		private boolean initialized;
		
		public ParseWorker(ParseTask context) {
			parent = context;
		}
			
		protected Void parseInBackground(String... data) {
		    long t0 = System.currentTimeMillis();
		    String sgfString = data[0];
		    int max = sgfString.length();
		    // At least 1, so short input never divides by zero; 250 characters give step 25, and
		    // at character 25 round(25/250*10)*10 publishes 10.
		    int step = Math.max(1, max / 10);
		    CharacterIterator it = new StringCharacterIterator(sgfString);
		    try {
			    for (char ch = it.first(); ch != CharacterIterator.DONE; ch = it.next()) {
		    		getParent().parseChar(ch);
		    		getParent().parsedChars++;
		    		if (getParent().parsedChars % step == 0)
		    			publishProgress(Math.round((float)getParent().parsedChars / max * 10) * 10);
		    	}
		    } catch (FragmentDetachedException e) {
				e.printStackTrace();
		    }
	    	long elapsed = System.currentTimeMillis() - t0;
	    	Log.i(getTag(), "ParseTask background task finished in " + elapsed + "ms.");
		    return null;
		}
		public ParseTask getParent() throws FragmentDetachedException {
			if (parent == null)
				throw new FragmentDetachedException();
			return parent;
		}

		protected void finishParse(Void result) {
		    try {
				getParent().onParseFinished();
			} catch (FragmentDetachedException e) {
				e.printStackTrace();
			}
		    // Callbacks run after onParseFinished; null entries are skipped.
		    if (callbacks != null)
				for (Runnable r : callbacks)
					if (r != null)
						r.run();
		}

		protected void reportProgress(Integer... progress) {
			try {
				// onParseStarted runs on the first progress update, so empty input, which
				// publishes nothing, never triggers it.
				if (!initialized) {
					getParent().onParseStarted();
					initialized = true;
				}
				getParent().getProgressListener().onProgress(progress[0]);
				Log.i(getTag(), "parsed " + progress[0] + "%");
			} catch (FragmentDetachedException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(String... sgfString) {
			return parseInBackground(sgfString);
		}

		/**
		 * Returns this so startParse can chain execute.
		 */
		public ParseWorker setCallbacks(List<Runnable> p) {
			this.callbacks = p;
			return this;
		}
		@Override
		protected void onPostExecute(Void result) {
			finishParse(result);
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			reportProgress(values);
		}
	}
}
