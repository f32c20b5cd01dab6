/*
 * Paints a chart beside the task table, one strip per table row in the model's row order, plus a
 * date header above it. applyMode sets the mode and the ProjectDataModel whose start and finish
 * set the day range. Both panels size themselves from dayWidth and the number of days, and draw
 * nothing in table mode or without a date range. Each bar's horizontal position comes from the
 * local day number of the task's dates.
 */
package com.brabeza.spv;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The chart right of the task table: a strip for each table row,
 * drawn in one of MainWindow's VIEW_MODE_* modes over the
 * project's date range, with a header of dates.
 */
public class TaskOutlineView
{
   /**
    * Milliseconds in one day, used to turn a time into a whole day number.
    */
   private static final long DAY = 24L * 60 * 60 * 1000;
   private static final Color WEEKEND = new Color(230, 230, 230);
   private static final Color TASK = new Color(70, 110, 200);
   private static final Color CRITICAL = new Color(210, 50, 50);

   private int mode;
   private final JTable table;
   /**
    * Null until applyMode is first called. While it is null the chart counts as empty.
    */
   private ProjectDataModel data = null;

   private final JPanel chart = new JPanel()
   {
      public Dimension getPreferredSize()
      {
         // The height matches the table's rows, so each strip lines up with its row when both
         // scroll together.
         return new Dimension(width(), table.getRowCount() * table.getRowHeight());
      }

      protected void paintComponent(Graphics g)
      {
         super.paintComponent(g);
         paintChart(g);
      }
   };

   private final JPanel header = new JPanel()
   {
      public Dimension getPreferredSize()
      {
         return new Dimension(width(), table.getTableHeader().getPreferredSize().height);
      }

      protected void paintComponent(Graphics g)
      {
         super.paintComponent(g);
         paintHeader(g);
      }
   };

   public TaskOutlineView(int viewMode, JTable taskTable)
   {
      mode = viewMode;
      table = taskTable;
      chart.setBackground(Color.white);
   }

   public JPanel chartPanel()
   {
      return chart;
   }

   public JPanel headerPanel()
   {
      return header;
   }

   public int currentMode()
   {
      return mode;
   }

   /**
    * Revalidation makes both panels ask again for their preferred size, because the width depends
    * on the mode and the date range.
    */
   public void applyMode(int viewMode, ProjectDataModel projectData)
   {
      mode = viewMode;
      data = projectData;
      chart.revalidate();
      chart.repaint();
      header.revalidate();
      header.repaint();
   }

   private boolean empty()
   {
      return mode == MainWindow.VIEW_MODE_TABLE || data == null
         || data.start == null || data.finish == null;
   }

   private int dayWidth()
   {
      // Calendar mode uses 30 pixels per day and the other modes 18, both scaled. At scale 1.5
      // that gives 45 and 27.
      return Math.round((mode == MainWindow.VIEW_MODE_CALENDAR ? 30 : 18) * MainWindow.scale);
   }

   // Days since the epoch in local time.
   private static long day(Date date)
   {
      Calendar c = Calendar.getInstance();
      c.setTime(date);
      // Adds the zone and daylight offsets before dividing, so days break at local midnight. For
      // example, 23:00 UTC in a zone two hours ahead counts as 01:00 on the next local day.
      return (date.getTime() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / DAY;
   }

   // Midnight of the chart's first day, the day before the project starts.
   private Calendar firstDay()
   {
      Calendar c = Calendar.getInstance();
      c.setTime(data.start);
      c.set(Calendar.HOUR_OF_DAY, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      // Stepping back one day gives column 0 to the padding day before the start. This matches the
      // +1 in x.
      c.add(Calendar.DAY_OF_MONTH, -1);
      return c;
   }

   private int days()
   {
      // Counts the project's days inclusively, plus one padding day on each side. A start on day
      // 100 and a finish on day 102 give 2 + 3 = 5 columns.
      return (int)(day(data.finish) - day(data.start)) + 3;
   }

   private int x(Date date)
   {
      // Places the start day in column 1, after the padding day. With 18-pixel days, a task
      // starting on the project's first day sits at x = 18, and one starting two days later sits
      // at 54.
      return (int)(day(date) - day(data.start) + 1) * dayWidth();
   }

   private int width()
   {
      // Room after the last day for the names of the combination view.
      int text = mode == MainWindow.VIEW_MODE_COMBINATION ? 250 : 0;
      // An empty view asks for zero width, so the panels take no room in table mode.
      return empty() ? 0 : days() * dayWidth() + text;
   }

   private static boolean isWeekend(Calendar c)
   {
      int weekday = c.get(Calendar.DAY_OF_WEEK);
      return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
   }

   private void paintHeader(Graphics g)
   {
      if (empty())
      {
         return;
      }
      boolean calendar = mode == MainWindow.VIEW_MODE_CALENDAR;
      int w = dayWidth();
      int h = header.getHeight();
      g.setFont(header.getFont().deriveFont(10f * MainWindow.scale));
      SimpleDateFormat format = new SimpleDateFormat(calendar ? "d/M" : "d MMM");
      Calendar c = firstDay();
      int days = days();
      // The calendar moves along with i, so column i always shows the date firstDay plus i. The
      // calendar header labels every day as "d/M" and shades weekends.
      for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1))
      {
         if (calendar && isWeekend(c))
         {
            g.setColor(WEEKEND);
            g.fillRect(i * w, 0, w, h);
         }
         // The Gantt header names each week by its Monday.
         if (calendar || c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
         {
            g.setColor(Color.gray);
            g.drawLine(i * w, 0, i * w, h);
            g.setColor(Color.black);
            g.drawString(format.format(c.getTime()), i * w + 2, h - 5);
         }
      }
      g.setColor(Color.gray);
      g.drawLine(0, h - 1, header.getWidth(), h - 1);
   }

   private void paintChart(Graphics g)
   {
      if (empty())
      {
         return;
      }
      int w = dayWidth();
      int rh = table.getRowHeight();
      g.setFont(chart.getFont().deriveFont(10f * MainWindow.scale));
      // In calendar mode the background is drawn here column by column, weekends grey, with a line
      // at each day's left edge.
      if (mode == MainWindow.VIEW_MODE_CALENDAR)
      {
         Calendar c = firstDay();
         int days = days();
         for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1))
         {
            g.setColor(isWeekend(c) ? WEEKEND : Color.white);
            g.fillRect(i * w, 0, w, chart.getHeight());
            g.setColor(Color.lightGray);
            g.drawLine(i * w, 0, i * w, chart.getHeight());
         }
      }
      TableModel model = table.getModel();
      for (int row = 0; row < model.getRowCount(); row++)
      {
         int y = row * rh;
         g.setColor(Color.lightGray);
         // Every row gets its bottom divider, even one that draws no bar.
         g.drawLine(0, y + rh - 1, chart.getWidth(), y + rh - 1);
         Date start = (Date)model.getValueAt(row, 2);
         Date finish = (Date)model.getValueAt(row, 3);
         boolean summary = model.getValueAt(row, 7) == Boolean.TRUE;
         // Rows missing either date have no bar. Outline mode shows summary rows only.
         if (start == null || finish == null || (mode == MainWindow.VIEW_MODE_OUTLINE && !summary))
         {
            continue;
         }
         // Summary rows are black, critical tasks (column 11) red and all other tasks blue.
         Color color = summary ? Color.black : model.getValueAt(row, 11) == Boolean.TRUE ? CRITICAL : TASK;
         int x1 = x(start);
         // Adding one day's width makes the bar cover the finish day too. A task from day 100 to
         // day 102 at 18 pixels runs from 18 to 72.
         int x2 = x(finish) + w;
         g.setColor(color);
         if (mode == MainWindow.VIEW_MODE_CALENDAR)
         {
            // Calendar mode draws a separate inset block for each day the task covers, with no
            // milestone shape or text.
            for (int x = x1; x < x2; x += w)
            {
               g.fillRect(x + 2, y + 3, w - 4, rh - 6);
            }
            continue;
         }
         // A milestone (column 9) is drawn as a diamond centred in its start day's column. Its
         // half-size comes from the row height: with 20-pixel rows, r is 7.
         if (model.getValueAt(row, 9) == Boolean.TRUE)
         {
            int cx = x1 + w / 2;
            int cy = y + rh / 2;
            int r = rh / 2 - 3;
            g.fillPolygon(new int[] {cx - r, cx, cx + r, cx}, new int[] {cy, cy - r, cy, cy + r}, 4);
            // Moves the text anchor to the diamond's right tip, so combination-mode text starts
            // there and not at the finish day's edge.
            x2 = cx + r;
         }
         else if (summary)
         {
            // A summary bar is thinner, a third of the row height, and sits near the top of the
            // strip.
            g.fillRect(x1, y + 5, x2 - x1, rh / 3);
         }
         else
         {
            g.fillRect(x1, y + 4, x2 - x1, rh - 9);
            int percent = ((Integer)model.getValueAt(row, 5)).intValue();
            g.setColor(color.darker().darker());
            // The progress line is a darker band whose length is the percent share of the bar. A
            // 100-pixel bar at 45% gets a 45-pixel band.
            g.fillRect(x1, y + rh / 2 - 2, (x2 - x1) * percent / 100, 3);
         }
         if (mode == MainWindow.VIEW_MODE_COMBINATION)
         {
            Object name = model.getValueAt(row, 1);
            Object resources = model.getValueAt(row, 6);
            // The task name is written after the bar, with any resource names in brackets. The
            // extra 250 pixels in width leaves room for it after the last day.
            String text = (name == null ? "" : name.toString())
               + (resources == null || resources.equals("") ? "" : " [" + resources + "]");
            g.setColor(Color.black);
            g.drawString(text, x2 + 4, y + rh - 5);
         }
      }
   }
}
