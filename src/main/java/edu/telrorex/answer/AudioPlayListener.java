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

	public final void onClick(View v) {
		try {
			v.getTag();
			// Reuses the existing player, so a second click resumes or restarts playback of the
			// first file even if this owner's content is different.
			MediaPlayer player = ExamState.mediaPlayer;
			if (player == null) {
				player = new MediaPlayer();
				AssetFileDescriptor afd;
				afd = this.context.getAssets().openFd(this.owner.content);
				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				player.prepare();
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
			// other failures are ignored
		} // .try
	} // .onClick

} // .AudioPlayListener
