package postaci;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Recordstore class for high scores implementation.
 * 
 */
public class HighScores {
	/**
	 * The record store tool.
	 */
	private RecordStore HighScoresStore = null;

	/**
	 * Constructor.
	 */
	HighScores() {
		// 10x6 character box:
		Names = new char[NUM_OF_RECS][NAME_WIDTH];

		// 10 long-integer box:
		Scores = new long[NUM_OF_RECS];

		// Initialize the scores.
		CleanMemRecs();
	}

	/**
	 * load scores from the flash.
	 */
	public void Load() {
		// If the store is missing, openRecords creates default records, and those are read back
		// here.
		openRecords();
		loadScores();
		closeRecords();
	}

	/**
	 * Save scores to flash.
	 */
	public void Save() {
		// Write errors are swallowed in SaveScores, so a failed save leaves no trace.
		openRecords();
		SaveScores(Names, Scores);
		closeRecords();
	}

	/**
	 * Free scores.
	 */
	public void Free() {
		HighScoresStore = null;
		Names = null;
		Scores = null;
	}

	/**
	 * Are there any possible places to add this score, the value of the new
	 * highter score?
	 * 
	 * @param scor
	 *            Score.
	 * 
	 * @return {-1} add is not possible, or the place of the score if add is
	 *         possible.
	 */
	public int Addible(long scor) {
		// Assumes Scores is sorted descending and returns the first rank beaten. The test is
		// strict, so a tie never displaces an existing entry.
		for (int i = 0; i < NUM_OF_RECS; i++) {
			if (scor > Scores[i])
				return i;
		}
		return -1;
	}

	/**
	 * Shift scores down to make space at the given position.
	 * 
	 * @param pos
	 *            Insert space in this position
	 */
	public void ShiftScores(int pos) {
		// Copies from the bottom up so each row is read before it is overwritten. The last rank is
		// dropped, and row pos keeps its old contents until SetRecordAt.
		for (int i = NUM_OF_RECS - 1; i > pos; i--) {
			// Move i-1 to i:
			for (int j = 0; j < NAME_WIDTH; j++)
				Names[i][j] = Names[i - 1][j];

			Scores[i] = Scores[i - 1];
		}
	}

	/**
	 * Set the record in this position.
	 * 
	 * @param pos
	 *            Position
	 * @param name
	 *            Character Array - Name
	 * @param scor
	 *            Score
	 */
	public void SetRecordAt(int pos, char[] name, long scor) {
		// name must hold at least NAME_WIDTH characters. Only the first NAME_WIDTH are stored.
		for (int j = 0; j < NAME_WIDTH; j++)
			Names[pos][j] = name[j];
		Scores[pos] = scor;
	}

	/**
	 * If is possible, add this score.
	 * 
	 * @param name
	 *            Character Array - Name
	 * @param scor
	 *            Score
	 * 
	 * @return {true} Score added {false} couldn't add
	 */
	public boolean Add(char name[], long scor) {
		boolean retval = false;

		// May it be added?
		int pos = Addible(scor);

		// If possible, then:
		if (pos != -1) {
			// First set the array so above this will be one rank lower:
			ShiftScores(pos);

			// Then add it to the array:
			SetRecordAt(pos, name, scor);

			retval = true;
		} else // Cannot add:
			retval = false;

		return retval;
	}

	/**
	 * Names[NUM_OF_RECS][NAME_WIDTH] array. Characters.
	 */
	protected char[][] Names = null;

	/**
	 * Scores[NUM_OF_RECS] array. Long-integers.
	 */
	protected long[] Scores = null;

	/**
	 * Number of high score records.
	 */
	protected static final int NUM_OF_RECS = 10;

	/**
	 * Length of a name in characters.
	 */
	protected static final int NAME_WIDTH = 6;

	/**
	 * Load high score records into the memory.
	 */
	protected void loadScores() {
		/* Read all: */
		try {
			for (int i = 0; i < NUM_OF_RECS; i++) {
				// Record IDs start at 1, so rank i lives in record i+1.
				byte[] buff = HighScoresStore.getRecord(i + 1);

				/* Create a buffer input stream. */
				ByteArrayInputStream inbuff = new ByteArrayInputStream(buff);

				/* Create a data input stream. */
				DataInputStream data = new DataInputStream(inbuff);

				/* The rest is written here: */
				for (int j = 0; j < NAME_WIDTH; j++) {
					// Layout is NAME_WIDTH chars of 2 bytes each, then an 8-byte long: 6*2+8 = 20
					// bytes.
					Names[i][j] = data.readChar();
				}
				Scores[i] = data.readLong();

				// Close still open streams:
				data.close();
				data = null;
				inbuff.close();
				inbuff = null;
			}

			// Addible depends on descending order, so stored records that are out of order get
			// re-sorted.
			if (!AreScoresSorted()) {
				SortScores();
			}
		}
		// io or any other exception has occurred:
		catch (Exception e) {
		}
	}

	/**
	 * Open the records - internal function.
	 */
	protected void openRecords() {
		// Open records...
		try {
			// false means the store is not created here. Only the not-found case creates it.
			HighScoresStore = RecordStore.openRecordStore("h", false);
		}
		// Problem with non-existent records...
		catch (RecordStoreNotFoundException e) {
			createDefaultRecords();
		}
		// Problem with deeper exceptions:
		catch (Exception e) {
		}
	}

	/**
	 * Close the records - internal function.
	 */
	protected void closeRecords() {
		try {
			// If opening failed, HighScoresStore may be null. That exception is swallowed too.
			HighScoresStore.closeRecordStore();
		}
		// Return error handling right here.
		catch (Exception e) {
		}
	}

	/**
	 * Swap one bundle of highscores.
	 * 
	 * @param i
	 *            First rank.
	 * @param j
	 *            Second rank.
	 */
	protected void SwapScores(int i, int j) {
		char nTemp;

		// Swap the name, one character by one:
		for (int k = 0; k < NAME_WIDTH; k++) {
			// Name
			nTemp = Names[i][k];
			Names[i][k] = Names[j][k];
			Names[j][k] = nTemp;
		}

		// Score
		long lTemp;
		lTemp = Scores[i];
		Scores[i] = Scores[j];
		Scores[j] = lTemp;
	}

	/**
	 * Are the existing scores sorted?
	 * 
	 * @return {true) They are sorted. {false) They are not.
	 */
	protected boolean AreScoresSorted() {
		for (int i = 0; i < NUM_OF_RECS - 1; i++) {
			// Sorted means non-increasing. Equal neighbours are allowed.
			if (Scores[i] < Scores[i + 1]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sort the scores automatically. Used after loading the scores, in case of
	 * unsorted records.
	 */
	protected void SortScores() {
		// Bubble sort. SwapScores moves each name together with its score.
		boolean swapped = true;

		// While previous run has swapped scores:
		while (swapped) {
			// Signal nothing has been swapped yet.
			swapped = false;

			// In the current loop, is any element out of order with the next
			// element?
			for (int i = 0; i < NUM_OF_RECS - 1; i++) {
				if (Scores[i] < Scores[i + 1]) {
					SwapScores(i, i + 1);
					// Mark that at least one object has been swapped; this
					// signals another pass through the list is required.
					swapped = true;
				}
			}
		}
	}

	/**
	 * Reset the in-memory records: names to 'X'es and scores to 0.
	 */
	protected void CleanMemRecs() {
		/* Reset all: */
		for (int i = 0; i < NUM_OF_RECS; i++) {
			for (int j = 0; j < NAME_WIDTH; j++) {
				// Any positive score beats these zeros.
				Names[i][j] = 'X';
			}
			Scores[i] = 0;
		}
	}

	/**
	 * Save the scores to RMS.
	 * 
	 * @param n
	 *            Names.
	 * @param s
	 *            Scores.
	 */
	protected void SaveScores(char[][] n, long[] s) {
		/* Write all: */
		try {
			byte[] data;

			/* Create a buffer output stream. */
			ByteArrayOutputStream outbuff = new ByteArrayOutputStream();

			/* Create a data output stream (to write data). */
			DataOutputStream out = new DataOutputStream(outbuff);

			for (int i = 0; i < NUM_OF_RECS; i++) {
				// Write down all names:
				for (int j = 0; j < NAME_WIDTH; j++) {
					out.writeChar(n[i][j]);
				}

				// Write the score:
				out.writeLong(s[i]);

				// Get the bytes, store them in the record and prepare for
				// the next record
				data = outbuff.toByteArray();
				// setRecord replaces whole records 1..NUM_OF_RECS, so they must already exist.
				// reset() makes each record hold only its own rank's bytes.
				HighScoresStore.setRecord(i + 1, data, 0, data.length);
				outbuff.reset();
			}

			// Close still open streams:
			out.close();
			out = null;
			outbuff.close();
			outbuff = null;
		}
		// Errors are ignored.
		catch (Exception e) {
		}
	}

	/**
	 * Create the record file.
	 */
	protected void createDefaultRecords() {
		// Memory is reset first, so the SaveScores call at the end writes 'X' names and zero
		// scores.
		try {
			// Set all records as 'X'es
			CleanMemRecs();

			// Open the records:
			HighScoresStore = RecordStore.openRecordStore("h", true);

			/* Dummy name lengths: */
			byte data[];
			// The placeholder record is NAME_WIDTH zero bytes plus a long, 14 bytes in all. It
			// only reserves record IDs, and setRecord replaces it with the full 20 bytes.
			byte[] tempdata = new byte[NAME_WIDTH];

			/* Create a buffer output stream. */
			ByteArrayOutputStream outbuff = new ByteArrayOutputStream();

			/* Create a data output stream (to write data). */
			DataOutputStream out = new DataOutputStream(outbuff);

			// Write down dummy name:
			out.write(tempdata, 0, NAME_WIDTH);

			// Write the dummy score:
			out.writeLong(0L);

			// Store the dummy record NUM_OF_RECS times
			data = outbuff.toByteArray();
			for (int i = 0; i < NUM_OF_RECS; i++) {
				// In a new store, addRecord hands out IDs 1, 2, 3... in order, matching the i+1
				// scheme.
				HighScoresStore.addRecord(data, 0, data.length);
			}

			// Close
			out.close();
			out = null;
			outbuff.close();
			outbuff = null;

			// And then fill up the records:
			SaveScores(Names, Scores);
		}
		// Errors are ignored.
		catch (Exception e) {
		}
	}
}
