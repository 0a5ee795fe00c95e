/*
 * Turns the bundled SQLite question bank into Question objects. getQuestions first calls
 * copyDatabase so that an on-disk copy exists, then opens that copy read-only, runs one query
 * filtered by language, and closes the cursor and the database before it returns the list. Nothing
 * is cached, so every call checks the file, opens it, reads it and closes it again.
 */
package com.cylevan.trafficexam;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the question bank that ships in assets. The database is copied to the app's database
 * path the first time it is needed.
 */
public class QuestionDbHelper {
	private static final String DB_NAME = "questions.db";
	private final Context context;

	public QuestionDbHelper(Context context) {
		this.context = context;
	}

	/**
	 * The questions of one language (1 English, 2 Hindi, 3 Gujarati) in question-number order.
	 */
	public List<Question> getQuestions(int langId) {
		List<Question> questions = new ArrayList<Question>();
		// The path comes from copyDatabase, so the file exists by the time openDatabase runs.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(copyDatabase().getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The column order of the SELECT matches cursor indexes 0 to 5 below; a language with no
		// rows gives an empty list, not an error.
		Cursor cursor = db.rawQuery("SELECT question, option1, option2, option3, correct, image FROM questions WHERE lang_id = ? ORDER BY qno",
				new String[] { String.valueOf(langId) });
		while (cursor.moveToNext()) {
			questions.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getInt(4), cursor.getString(5)));
		}
		cursor.close();
		db.close();
		return questions;
	}

	private File copyDatabase() {
		File dbFile = context.getDatabasePath(DB_NAME);
		// The copy happens only once: an existing file is reused as it is, so a changed asset
		// reaches the app only after that file is gone.
		if (!dbFile.exists()) {
			// On a fresh install the databases directory may not exist yet, and FileOutputStream
			// cannot create a file without its parent directory.
			dbFile.getParentFile().mkdirs();
			try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(dbFile)) {
				byte[] buffer = new byte[8192];
				int length;
				// Copies in 8 KB chunks until read returns -1 at the end of the stream.
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			} catch (IOException e) {
				// Rethrown unchecked, so getQuestions declares no checked exception, and a missing
				// asset or a write failure reaches the caller as a RuntimeException.
				throw new RuntimeException(e);
			}
		}
		return dbFile;
	}
}
