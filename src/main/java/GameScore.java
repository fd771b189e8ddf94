import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The game's lasting state, kept in one record of the record store "GameScore": an int per
 * score slot (levels 1..25, the device id in 27) and a flag per lock slot (level i+1 open in
 * slot i, the theme in 26..28). The score board's entries live in memory only.
 */
public class GameScore {

	int[] highScore = new int[28];

	boolean[] levelLock = new boolean[29];

	int[] topFiveScore = new int[10];

	String[] topFiveName = new String[10];

	RecordStore store;

	public GameScore() {

		try {
			store = RecordStore.openRecordStore("GameScore", true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i = 0; i < highScore.length; i++) {
					highScore[i] = in.readInt();
				}
				for (int i = 0; i < levelLock.length; i++) {
					levelLock[i] = in.readBoolean();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void save() {

		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < highScore.length; i++) {
				out.writeInt(highScore[i]);
			}
			for (int i = 0; i < levelLock.length; i++) {
				out.writeBoolean(levelLock[i]);
			}
			byte[] data = bytes.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getHighScore(int i) {
		return highScore[i];
	}

	public void setHighScore(int i, int score, String name) {
		highScore[i] = score;
		save();
	}

	public boolean getLevelLock(int i) {
		return levelLock[i];
	}

	public void setLevelLock(int i, boolean flag) {
		levelLock[i] = flag;
		save();
	}

	public void setTopFiveScore(int i, int score, String name) {
		topFiveScore[i] = score;
		topFiveName[i] = name;
	}

	public int getTopFiveScore(int i) {
		return topFiveScore[i];
	}

	public String getTopFiveName(int i) {
		return topFiveName[i];
	}
}
