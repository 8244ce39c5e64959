package com.velnetec.offscreen.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.velnetec.offscreen.DefaultConstructorMarker;
import com.velnetec.offscreen.JvmStatic;
import com.velnetec.offscreen.KotlinMetadata;
import com.velnetec.offscreen.NotNull;

@KotlinMetadata(
    bv = {1, 0, 3},
    d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\u0018\0 \f:\u0001\fB\u0007\u00a2\u0006\u0004\b\u000b\u0010\u0003J\r\u0010\u0002\u001a\u00020\u0001\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u0010\u0010\u0005\u001a\u00020\u0004H\u0086 \u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0018\u0010\t\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007H\u0086 \u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r",
    d2 = {"Lcom/velnetec/offscreen/utils/NdkUtils;", "", "checkSignInEverywhere", "()V", "", "checkSignature", "()I", "", "tempString", "getSign", "(Ljava/lang/String;)Ljava/lang/String;", "<init>", "Companion", "app_release"},
    k = 1,
    mv = {1, 1, 15},
    pn = "",
    xi = 0,
    xs = ""
)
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

   @KotlinMetadata(
       bv = {1, 0, 3},
       d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0004\b\u0086\u0003\u0018\0B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\u0007J\u0017\u0010\u0003\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001H\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0010\u0010\u0006\u001a\u00020\u0005H\u0082 \u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\t",
       d2 = {"Lcom/velnetec/offscreen/utils/NdkUtils$Companion;", "", "tempString", "getMd5", "(Ljava/lang/String;)Ljava/lang/String;", "", "nativeInit", "()V", "<init>", "app_release"},
       k = 1,
       mv = {1, 1, 15},
       pn = "",
       xi = 0,
       xs = ""
   )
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
