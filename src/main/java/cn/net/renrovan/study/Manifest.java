package cn.net.renrovan.study;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {


  public static final class permission {
    /**
     * Custom permission name, prefixed with the application ID.
     */
    public static final String JPUSH_MESSAGE = "cn.net.renrovan.study.permission.JPUSH_MESSAGE";
  }
}
