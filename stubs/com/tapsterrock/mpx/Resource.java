// Stand-in for the old MPXJ API's Resource (com.tapsterrock.mpx), which no
// registry serves: hands on to a resource of net.sf.mpxj (org.mpxj).
package com.tapsterrock.mpx;

public class Resource
{
   private final org.mpxj.Resource resource;

   public Resource(org.mpxj.Resource resource)
   {
      this.resource = resource;
   }

   public String getName()
   {
      return resource.getName();
   }
}
