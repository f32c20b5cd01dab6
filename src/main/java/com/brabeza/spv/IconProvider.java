package com.brabeza.spv;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Hands out the icons of images/ at one size.
 */
public class IconProvider
{
   private final int size;

   public IconProvider(MainWindow window, int size)
   {
      this.size = size;
   }

   public ImageIcon icon(String name)
   {
      Image image = new ImageIcon("images/" + name + ".png").getImage();
      return new ImageIcon(image.getScaledInstance(size, size, Image.SCALE_SMOOTH));
   }
}
