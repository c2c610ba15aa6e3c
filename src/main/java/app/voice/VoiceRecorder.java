/*
 * Records mono microphone audio into a timestamped .amr file under the app's external files
 * directory in .cache/audio. The fields recorder, outputFile, startTime and recording are shared
 * by every method, so startRecording must come first. startRecording returns the file path or
 * null. While recording, getAmplitudeLevel can be polled for a level meter. stopRecording ends the
 * recording and reports whole seconds or 401. cancelRecording ends it and deletes the file, and
 * stopQuietly ends it and keeps the file. Each of these does nothing when no recorder is held, and
 * stopRecording then returns 0.
 */
package app.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.format.Time;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class VoiceRecorder {
   public boolean recording = false;
   public MediaRecorder recorder;
   public String filePath = null;
   public String fileName = null;
   public long startTime;
   public File outputFile;

   // Stops the recording and deletes the file written so far.
   public void cancelRecording() {
      if(this.recorder != null) {
         try {
            this.recorder.stop();
         } catch (RuntimeException ignored) {
         }
         this.recorder.release();
         this.recorder = null;
         if(this.outputFile != null && this.outputFile.exists() && !this.outputFile.isDirectory()) {
            this.outputFile.delete();
         }

         this.recording = false;
      }

   }

   // Maps the current amplitude onto a level from 0 to 13.
   public int getAmplitudeLevel() {
      int level = 0;
      try {
         if(this.recording && this.recorder != null) {
            // Multiplying before dividing keeps integer precision: a peak of 16384 gives 212992 /
            // 32767 = 6, and the maximum 32767 gives 13. getMaxAmplitude reports the peak since
            // its previous call, so each poll covers the interval since the last one.
            level = this.recorder.getMaxAmplitude() * 13 / 32767;
         }
      } catch (IllegalStateException e) {
         e.printStackTrace();
      }
      return level;
   }

   // The first 15 characters of Time.toString() are the date and time (yyyyMMddTHHmmss).
   public final String createFileName(String prefix) {
      Time time = new Time();
      time.setToNow();
      // startRecording passes an empty prefix, so the name is the timestamp alone, and two
      // recordings started in the same second get the same name.
      return prefix + time.toString().substring(0, 15) + ".amr";
   }

   public String getFilePath() {
      return this.filePath;
   }

   /**
    * Unlike cancelRecording, this keeps the output file and leaves the recording flag as it is.
    */
   public void stopQuietly() {
      if(this.recorder != null) {
         try {
            this.recorder.stop();
         } catch (RuntimeException ignored) {
         }
         this.recorder.release();
      }

      this.recorder = null;

   }

   public String startRecording(Context context) {
      // Cleared first so the return at the end reports null when setup fails.
      this.outputFile = null;

      try {
         // A recorder left from an earlier start is released without stop.
         if(this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
         }

         // Microphone, AMR-NB output and encoder, mono at 8 kHz.
         this.recorder = new MediaRecorder();
         this.recorder.setAudioSource(1);
         this.recorder.setOutputFormat(3);
         this.recorder.setAudioEncoder(1);
         this.recorder.setAudioChannels(1);
         this.recorder.setAudioSamplingRate(8000);
         this.recorder.setAudioEncodingBitRate(64);
         this.fileName = this.createFileName("");
         File dir = new File(context.getExternalFilesDir(""), ".cache/audio");
         if(!dir.exists()) {
            dir.mkdirs();
         }

         this.filePath = dir.getAbsolutePath() + "/" + this.fileName;
         this.outputFile = new File(this.filePath);
         this.recorder.setOutputFile(this.outputFile.getAbsolutePath());
         this.recorder.prepare();
         // Set before start so getAmplitudeLevel begins reading levels as soon as recording runs.
         this.recording = true;
         this.recorder.start();
      } catch (IOException ignored) {
         // A failed prepare leaves no recording: no path is returned, and stopRecording gives 401.
         this.outputFile.delete();
         this.outputFile = null;
      }

      // Set even when setup failed; stopRecording measures the length from this moment.
      this.startTime = (new Date()).getTime();
      return this.outputFile != null ? this.outputFile.getAbsolutePath() : null;
   }

   @Override
   public void finalize() throws Throwable {
      super.finalize();
      // Releases a recorder still held when the object is collected, without stopping it first.
      if(this.recorder != null) {
         this.recorder.release();
      }

   }

   // Returns the recorded length in seconds, or 401 when no audio was written.
   public int stopRecording() {
      // Stays 0 when no recorder is held, that is, before any start or after a stop or cancel.
      int result = 0;
      if(this.recorder != null) {
         this.recording = false;
         try {
            this.recorder.stop();
         } catch (RuntimeException e) {
            // stop() throws when no valid audio was captured: the file is dropped, which gives 401.
            if(this.outputFile != null) {
               this.outputFile.delete();
            }
         }
         this.recorder.release();
         this.recorder = null;
         // A file deleted in the catch above no longer exists, so that case also ends in 401.
         if(this.outputFile != null && this.outputFile.exists() && this.outputFile.isFile()) {
            if(this.outputFile.length() == 0L) {
               this.outputFile.delete();
               result = 401;
            } else {
               // The difference in milliseconds is cast to int before the integer division, so
               // 5750 ms gives 5 seconds, with the remainder dropped.
               result = (int)((new Date()).getTime() - this.startTime) / 1000;
            }
         } else {
            result = 401;
         }
      }

      return result;
   }
}
