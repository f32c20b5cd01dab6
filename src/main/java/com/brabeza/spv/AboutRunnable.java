/*
 * Builds a short summary of the open project and shows it in a message dialog over the main
 * window. The text comes from the window's file name, the count of every loaded task (hidden rows
 * included) and the date range from its ProjectDataModel.
 */
package com.brabeza.spv;

import java.text.DateFormat;

import javax.swing.JOptionPane;

/**
 * Shows the open project's file name, number of tasks, start and finish.
 */
public class AboutRunnable implements Runnable
{
   private final MainWindow window;

   public AboutRunnable(MainWindow window)
   {
      this.window = window;
   }

   public void run()
   {
      String text = "No project is open.";
      // Until the window's controls are ready, the dialog keeps the default "No project is open."
      // text. Dates use the default locale's medium date style.
      if (MainWindow.isControlsReady())
      {
         DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
         text = "File: " + window.fileName
            + "\nTasks: " + window.tableModel.tasks.size()
            + "\nStart: " + format.format(window.projectData.start)
            + "\nFinish: " + format.format(window.projectData.finish);
      }
      JOptionPane.showMessageDialog(window, text);
   }
}
