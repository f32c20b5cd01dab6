/*
 * Draws every task-table header cell by reusing one label. It takes its colour, font and border
 * from the look and feel's table-header settings.
 */
package com.brabeza.spv;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a header cell of the task table with its column's title.
 */
public class HeaderRenderer extends DefaultTableCellRenderer
{
   public HeaderRenderer(MainWindow window)
   {
      setBackground(UIManager.getColor("TableHeader.background"));
   }

   public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
   {
      // Each call resets the text, font and border, because the same component is returned for
      // every column. A null title shows as an empty cell.
      setText(value == null ? "" : value.toString());
      setFont(table.getTableHeader().getFont());
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));
      return this;
   }
}
