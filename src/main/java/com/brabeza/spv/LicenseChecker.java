package com.brabeza.spv;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and checks the licence file of the settings folder. Its form:
 * a "Licensee: name" line, then a "Key: XXXX-XXXX-XXXX-XXXX" line whose
 * key is the one that the licensee's name yields through a digest.
 */
public class LicenseChecker
{
   private static final Pattern FORM = Pattern.compile(
      "\\s*Licensee:[ \\t]*(\\S[^\\r\\n]*?)[ \\t]*\\r?\\n\\s*Key:[ \\t]*([0-9A-F]{4}(?:-[0-9A-F]{4}){3})\\s*");

   public static boolean isPresent(String name)
   {
      return new File(SettingsStore.folder(), name).isFile();
   }

   /** Returns the licence file's text, "" if it can't be read. */
   public static String readLicense(String name)
   {
      try
      {
         return new String(Files.readAllBytes(new File(SettingsStore.folder(), name).toPath()), "UTF-8");
      }
      catch (IOException e)
      {
         return "";
      }
   }

   public static boolean isFormatValid(String body)
   {
      return FORM.matcher(body).matches();
   }

   public static boolean isLicenseValid(String body)
   {
      Matcher m = FORM.matcher(body);
      return m.matches() && m.group(2).equals(keyFor(m.group(1)));
   }

   private static String keyFor(String licensee)
   {
      try
      {
         byte[] digest = MessageDigest.getInstance("SHA-256").digest(licensee.getBytes("UTF-8"));
         StringBuffer key = new StringBuffer();
         for (int i = 0; i < 8; i++)
         {
            key.append(i > 0 && i % 2 == 0 ? "-" : "").append(String.format("%02X", digest[i] & 0xff));
         }
         return key.toString();
      }
      catch (IOException | NoSuchAlgorithmException e)
      {
         return null;
      }
   }
}
