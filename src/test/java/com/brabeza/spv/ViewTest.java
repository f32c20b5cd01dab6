/*
 * Tests the five view modes of the outline view on baseline.mpp. Each radio item switches the
 * mode, and the table mode leaves the chart zero wide. The other four paint distinct charts, and
 * counting their non-background pixels ranks outline below Gantt and combination above it. A
 * second test checks that the next and previous buttons step the mode by one, stop at 0 and 4, and
 * keep the radio items in step.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class ViewTest
{
   static MainWindow w;

   @BeforeClass
   public static void start() throws Exception
   {
      w = Ui.loaded("baseline.mpp");
   }

   /** The chart as drawn, one pixel array. */
   private static int[] chart() throws Exception
   {
      JPanel chart = w.outlineView.chartPanel();
      // A one-element array carries the pixels out of the lambda, which runs on the event thread.
      int[][] pixels = new int[1][];
      SwingUtilities.invokeAndWait(() -> {
         // Sizing the panel to its preferred size first gives the image a real size, since
         // BufferedImage rejects a zero width or height.
         chart.setSize(chart.getPreferredSize());
         BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
         chart.paint(image.getGraphics());
         // With the scan width equal to the image width, getRGB packs the rows one after another
         // into one array.
         pixels[0] = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
      });
      return pixels[0];
   }

   private static int inked(int[] pixels)
   {
      int n = 0;
      for (int p : pixels)
      {
         // The alpha byte is masked off; pixels of 0xffffff or 0xc0c0c0 count as background, and
         // every other pixel counts as ink.
         n += (p & 0xffffff) == 0xffffff || (p & 0xffffff) == 0xc0c0c0 ? 0 : 1;
      }
      return n;
   }

   @Test
   public void eachLayoutDrawsItsOwnChart() throws Exception
   {
      JRadioButtonMenuItem[] items = {w.viewItem0, w.viewItem1, w.viewItem2, w.viewItem3, w.viewItem4};
      int[] ink = new int[5];
      Set<Integer> charts = new HashSet<Integer>();
      for (int mode = 0; mode < 5; mode++)
      {
         JRadioButtonMenuItem item = items[mode];
         SwingUtilities.invokeAndWait(item::doClick);
         assertEquals(mode, w.outlineView.currentMode());
         // The table mode is skipped: its chart is 0 wide, and no image of that size can be made.
         if (mode == MainWindow.VIEW_MODE_TABLE)
         {
            assertEquals(0, w.outlineView.chartPanel().getPreferredSize().width);
            continue;
         }
         int[] pixels = chart();
         ink[mode] = inked(pixels);
         // Hashes of the four drawn charts go into a set, so four entries show that no two modes
         // paint the same pixels, barring a hash collision.
         charts.add(Arrays.hashCode(pixels));
      }
      // The loop ends in mode 4, whose chart is one table row high per task, 15 rows here.
      assertEquals(15 * MainWindow.taskTable.getRowHeight(),
         w.outlineView.chartPanel().getPreferredSize().height);
      assertEquals(4, charts.size());
      assertTrue(ink[MainWindow.VIEW_MODE_OUTLINE] < ink[MainWindow.VIEW_MODE_GANTT]);
      assertTrue(ink[MainWindow.VIEW_MODE_COMBINATION] > ink[MainWindow.VIEW_MODE_GANTT]);
   }

   @Test
   public void nextAndPreviousViewStopAtTheEnds() throws Exception
   {
      // The next and previous buttons are found by their positions, 3 and 4, in the action bar.
      JButton next = (JButton)w.actionBar.getComponent(3);
      JButton previous = (JButton)w.actionBar.getComponent(4);
      SwingUtilities.invokeAndWait(w.viewItem0::doClick);
      // Previous at mode 0 stays at 0, which the assertion names VIEW_MODE_GANTT.
      SwingUtilities.invokeAndWait(previous::doClick);
      assertEquals(MainWindow.VIEW_MODE_GANTT, w.outlineView.currentMode());
      for (int step = 1; step <= 5; step++)
      {
         SwingUtilities.invokeAndWait(next::doClick);
         // After step n the mode is n, up to 4; the fifth step leaves it at 4.
         assertEquals(Math.min(step, 4), w.outlineView.currentMode());
      }
      assertTrue(w.viewItem4.isSelected());
      SwingUtilities.invokeAndWait(previous::doClick);
      // One step back from 4 gives 3, VIEW_MODE_OUTLINE, and its radio item becomes selected too.
      assertEquals(MainWindow.VIEW_MODE_OUTLINE, w.outlineView.currentMode());
      assertTrue(w.viewItem3.isSelected());
   }
}
