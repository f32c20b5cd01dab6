/*
 * Shows an open-file dialog limited to .mpp files, parented on the given window, which also
 * listens to the chooser and so receives its approve or cancel action.
 */
package com.brabeza.spv;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Shows the file prompt; the window hears the chosen file.
 */
public class ViewStarter implements Runnable
{
   private final MainWindow window;

   public ViewStarter(MainWindow window)
   {
      this.window = window;
   }

   public void run()
   {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileFilter(new FileNameExtensionFilter("Project files", "mpp"));
      chooser.addActionListener(window);
      chooser.showOpenDialog(window);
   }
}
