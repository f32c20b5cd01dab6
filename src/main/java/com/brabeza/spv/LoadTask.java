package com.brabeza.spv;

import java.util.TimerTask;

/**
 * Brings up the file prompt once the window has painted.
 */
public class LoadTask extends TimerTask
{
   private final MainWindow window;

   public LoadTask(MainWindow window)
   {
      this.window = window;
   }

   public void run()
   {
      window.promptForFile();
   }
}
