package com.brabeza.spv;

import java.util.TimerTask;

import javax.swing.JOptionPane;

/**
 * Tells the user that a large file takes a while to load.
 */
public class LargeFileTask extends TimerTask
{
   private final MainWindow window;

   public LargeFileTask(MainWindow window)
   {
      this.window = window;
   }

   public void run()
   {
      JOptionPane.showMessageDialog(window,
         "This project file is large: loading it may take a while.");
   }
}
