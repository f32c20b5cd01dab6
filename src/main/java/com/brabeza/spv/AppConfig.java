package com.brabeza.spv;

/**
 * Build configuration: flag stays 0 in every run.
 */
public class AppConfig
{
   static int flag = 0;
}
