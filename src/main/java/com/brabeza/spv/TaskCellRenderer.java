/*
 * Renders the task table's cells. It turns dates into "yyyy-MM-dd HH:mm", Booleans into Yes/No and
 * the percent column's value into "N%". In the Name column it reads the row's summary flag,
 * outline level and collapsed state from the TaskTableModel to choose an outline icon and an
 * indent.
 */
package com.brabeza.spv;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows dates, percentages and flags readably; in the Name column
 * it indents by outline level and shows the outline state icon.
 */
public class TaskCellRenderer extends DefaultTableCellRenderer
{
   /**
    * Loaded once and shared by all renderers. Summary rows get COLLAPSED or EXPANDED, and other
    * rows get BLANK so names still line up.
    */
   static final Icon EXPANDED = new ImageIcon("images/expanded.png");
   static final Icon COLLAPSED = new ImageIcon("images/collapsed.png");
   static final Icon BLANK = new ImageIcon("images/blank.png");

   private final TaskTableModel model;
   private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

   public TaskCellRenderer(TaskTableModel model)
   {
      this.model = model;
      // The window reads the icon's width before the first row is drawn.
      setIcon(BLANK);
   }

   public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
   {
      // The type checks come before the column check. Start and finish therefore show as dates and
      // the flag columns as Yes/No, while column 5 (% Complete) only gets a "%" suffix, for
      // example 45 becomes "45%".
      if (value instanceof Date)
      {
         value = dateFormat.format((Date)value);
      }
      else if (value instanceof Boolean)
      {
         value = ((Boolean)value).booleanValue() ? "Yes" : "No";
      }
      else if (column == 5 && value != null)
      {
         value = value + "%";
      }
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // The same component draws every cell, so the icon is cleared here. Otherwise the Name
      // column's icon would appear in other columns.
      setIcon(null);
      if (column == 1)
      {
         Icon icon = BLANK;
         if (model.getValueAt(row, 7) == Boolean.TRUE)
         {
            icon = model.isCollapsed(row) ? COLLAPSED : EXPANDED;
         }
         setIcon(icon);
         // Indents by ten pixels for each outline level. For example, level 3 gets a 30-pixel left
         // inset.
         int level = ((Integer)model.getValueAt(row, 8)).intValue();
         setBorder(new EmptyBorder(0, level * 10, 0, 0));
      }
      return this;
   }
}
