package com.brabeza.spv;

import javax.swing.JOptionPane;

/**
 * Acts on the licence state: 3 (valid) lifts the evaluation limit;
 * 1 (no licence) and 2 (damaged licence) show the nag, which
 * answers whether the user chose to continue.
 */
public class LicenseGate
{
   public static boolean check(int state)
   {
      if (state == 3)
      {
         MainWindow.limitRows = false;
         return true;
      }
      String text = (state == 2 ? "The licence file is damaged."
         : "This copy is not registered.")
         + "\nUnregistered, a project shows its first 20 tasks."
         + "\nA licence file goes in " + SettingsStore.folder() + ".";
      Object[] options = {"Continue", "Exit"};
      return JOptionPane.showOptionDialog(null, text, "Licence",
         JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null,
         options, options[0]) == 0;
   }
}
