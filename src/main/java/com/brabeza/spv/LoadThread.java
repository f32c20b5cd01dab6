package com.brabeza.spv;

/**
 * Loads the project off the Swing event thread.
 */
public class LoadThread extends Thread
{
   private final MainWindow window;

   public LoadThread(MainWindow window)
   {
      this.window = window;
   }

   public void run()
   {
      window.loadProject();
   }
}
