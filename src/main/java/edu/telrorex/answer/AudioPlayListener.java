package edu.telrorex.answer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import edu.telrorex.exam.ExamState;

/**
 * Plays the owner's asset audio through one shared player held in ExamState.
 */
final class AudioPlayListener implements View.OnClickListener {

    AudioPlayListener(DataUI dataUI, Context context) {
        this.owner = dataUI;
		this.context = context;
	}

    final DataUI owner;
    final Context context;
    /** The asset file that the shared player was opened with. */
    private static String source;

	public final void onClick(View v) {
		try {
			// Reuses the existing player while it holds this owner's file, so a second click
			// resumes it; a player holding another file is released and this file is opened.
			MediaPlayer player = ExamState.mediaPlayer;
			if (player != null && !this.owner.content.equals(source)) {
				ExamState.stopAudio(this.context, false);
				player = null;
			} // .if
			if (player == null) {
				player = new MediaPlayer();
				try (AssetFileDescriptor afd = this.context.getAssets().openFd(this.owner.content)) {
					player.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					player.prepare();
				} catch (Exception ex) {
					player.release();
					throw ex;
				} // .try
				source = this.owner.content;
			} // .if
			player.start();
			Toast.makeText(this.context, "Play!", Toast.LENGTH_SHORT).show();
			// The player is stored only after start succeeds, so a failed prepare leaves the
			// shared slot empty.
			ExamState.mediaPlayer = player;
		} // .try
		catch (IOException ex) {
			Toast.makeText(this.context,
					"ERR.IOException: " + ex.getMessage(), Toast.LENGTH_SHORT)
					.show();
		} catch (Exception ex) {
			Toast.makeText(this.context,
					"ERR.Exception: " + ex.getMessage(), Toast.LENGTH_SHORT)
					.show();
		} // .try
	} // .onClick

} // .AudioPlayListener
