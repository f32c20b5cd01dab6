package com.brabeza.spv;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the window as a user does: answers its dialogs and picks files. */
class Ui
{
   static final String DATA = "../shared/data/";

   /** Points the settings folder at a new, empty home. */
   static File home() throws Exception
   {
      File home = Files.createTempDirectory("spv").toFile();
      System.setProperty("user.home", home.getPath());
      return new File(home, ".spv");
   }

   /** One of MainWindow's hidden strings, as the program holds it. */
   static String string(int i) throws Exception
   {
      Field strings = MainWindow.class.getDeclaredField("strings");
      strings.setAccessible(true);
      return ((String[])strings.get(null))[i];
   }

   static void until(BooleanSupplier condition) throws Exception
   {
      for (int n = 0; n < 300 && !condition.getAsBoolean(); n++)
      {
         Thread.sleep(50);
      }
      assertTrue(condition.getAsBoolean());
   }

   static <T extends Component> T find(Container root, Class<T> type)
   {
      List<T> all = new ArrayList<T>();
      collect(root, type, all);
      return all.isEmpty() ? null : all.get(0);
   }

   private static <T extends Component> void collect(Container root, Class<T> type, List<T> all)
   {
      for (Component c : root.getComponents())
      {
         if (type.isInstance(c))
         {
            all.add(type.cast(c));
         }
         if (c instanceof Container)
         {
            collect((Container)c, type, all);
         }
      }
   }

   /** The next dialog of that type to show up. */
   static <T extends Component> T dialog(Class<T> type) throws Exception
   {
      final List<T> found = new ArrayList<T>();
      until(() -> {
         for (Window w : Window.getWindows())
         {
            T c = w instanceof JDialog && w.isShowing() ? find((JDialog)w, type) : null;
            if (c != null)
            {
               found.add(c);
               return true;
            }
         }
         return false;
      });
      return found.get(0);
   }

   /** In the background: the next option pane's message, once its button is pressed. */
   static FutureTask<String> answer(String button)
   {
      FutureTask<String> task = new FutureTask<String>(() -> {
         JOptionPane pane = dialog(JOptionPane.class);
         // A pane clears its value once it is shown: answer after that.
         Thread.sleep(300);
         List<AbstractButton> buttons = new ArrayList<AbstractButton>();
         collect(pane, AbstractButton.class, buttons);
         for (AbstractButton b : buttons)
         {
            if (b.getText().equals(button))
            {
               SwingUtilities.invokeAndWait(b::doClick);
            }
         }
         return String.valueOf(pane.getMessage());
      });
      new Thread(task).start();
      return task;
   }

   /** Picks a file in the prompt that shows next. */
   static void choose(String path) throws Exception
   {
      JFileChooser chooser = dialog(JFileChooser.class);
      SwingUtilities.invokeAndWait(() -> {
         chooser.setSelectedFile(new File(path));
         chooser.approveSelection();
      });
   }

   /** Starts the program as its command line does, past the licence nag. */
   static MainWindow start(String... args) throws Exception
   {
      FutureTask<String> nag = answer("Continue");
      MainWindow.main(args);
      nag.get();
      return MainWindow.instance;
   }

   /** Starts the program on a file of the sample data, in a new home, and waits for the load. */
   static MainWindow loaded(String name) throws Exception
   {
      home();
      MainWindow w = start(DATA + name);
      // The controls are enabled after the title is set.
      until(() -> w.fileName != null && MainWindow.isControlsReady());
      return w;
   }

   /** The IDs of the rows that the table shows. */
   static List<Integer> ids(MainWindow w)
   {
      List<Integer> ids = new ArrayList<Integer>();
      for (int row = 0; row < w.tableModel.getRowCount(); row++)
      {
         ids.add((Integer)w.tableModel.getValueAt(row, 0));
      }
      return ids;
   }
}
