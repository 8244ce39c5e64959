package com.velnetec.offscreen.utils;

import com.blankj.utilcode.util.EncryptUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;

public final class NdkUtils {
   public static final NdkUtils.Companion Companion = new NdkUtils.Companion((DefaultConstructorMarker)null);

   static {
      System.loadLibrary("native-lib");
      Companion.nativeInit();
   }

   public final native int checkSignature();

   @NotNull
   public final native String getSign(@NotNull String tempString);

   public final void checkSignInEverywhere() {
      this.checkSignature();
   }

   @JvmStatic
   @NotNull
   public static final String getMd5(@NotNull String tempString) {
      return Companion.getMd5(tempString);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private final native void nativeInit();

      @JvmStatic
      @NotNull
      public final String getMd5(@NotNull String tempString) {
         String md5 = EncryptUtils.encryptMD5ToString(tempString);
         return md5;
      }
   }
}
