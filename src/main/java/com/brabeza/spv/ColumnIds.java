package com.brabeza.spv;

/**
 * Identifiers of the task table's columns, in model order.
 */
public class ColumnIds
{
   static final String[] ids = {"id", "name", "start", "finish", "duration",
      "percentComplete", "resourceNames", "summaryTask", "outlineLevel",
      "milestone", "outlineNumber", "criticalTask"};
}
