/*
 * Extracts a native library from the app's own APK and loads it with System.load, for devices
 * where the normal loader cannot find it. extractAndLoad picks an ABI list from Build, deletes any
 * earlier copy, and asks LibExtractor to find lib/<abi>/<name> in the APK zip and copy it into the
 * target dir. Any IOException from an attempt moves on to the next ABI or dir. Once every attempt
 * has failed, the method throws UnsatisfiedLinkError.
 */
package com.evtavik.drm;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    private static class LibExtractor {
        /**
         * Copies in 4096-byte chunks until read returns -1, truncating any existing file at
         * destPath; only the output stream is closed here, so the caller still owns and closes
         * inputStream.
         */
        private static void copyStream(final InputStream inputStream, final String destPath) throws IOException {
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destPath));
            try {
                final byte[] array = new byte[4096];
                while (true) {
                    final int read = inputStream.read(array);
                    if (read == -1) {
                        break;
                    }
                    bufferedOutputStream.write(array, 0, read);
                }
            }
            finally {
                // Closed in finally so the file handle is released even when a read or write
                // throws; a partly written file can then remain at destPath.
                bufferedOutputStream.close();
            }
        }

        /**
         * entryPath must match a zip entry name exactly; a missing entry closes the zip and throws
         * IOException, which extractAndLoad treats as a cue to try the next ABI.
         */
        private static void extractEntry(final String apkPath, final String entryPath, final String parent) throws IOException {
            final ZipFile zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            final ZipEntry entry = zipFile.getEntry(entryPath);
            if (entry == null) {
                zipFile.close();
                throw new IOException("no lib file in the package: " + entryPath);
            }
            InputStream inputStream = null;
            try {
                final String entryName = entry.getName();
                // On Android File.separator is "/", the same separator zip entry names use, so
                // "lib/x86/libfoo.so" yields "libfoo.so"; a name with no separator is used whole.
                final int lastIndex = entryName.lastIndexOf(File.separator);
                // Keep only the file name part of the entry path
                final String fileName = lastIndex > -1 ? entryName.substring(lastIndex + 1, entryName.length()) : entryName;
                final String destPath = parent + File.separator + fileName;
                inputStream = zipFile.getInputStream(entry);
                copyStream(inputStream, destPath);
            }
            finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                // Closed after the entry stream, and also on the path where copyStream throws.
                zipFile.close();
            }
        }
    }

    /**
     * Used below Lollipop: CPU_ABI2 is added only when it is set and differs, so "armeabi-v7a" and
     * "armeabi" give two ABIs, while two equal values give one and no ABI is tried twice.
     */
    private static String[] getAbis() {
        if (Build.CPU_ABI2 != null && !Build.CPU_ABI.equals(Build.CPU_ABI2)) {
            return new String[] { Build.CPU_ABI, Build.CPU_ABI2 };
        }
        return new String[] { Build.CPU_ABI };
    }

    /**
     * SUPPORTED_ABIS exists only from API 21, so extractAndLoad checks SDK_INT before calling
     * this.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }

    /**
     * Tries the files dir first, then the private cache dir, which is skipped when null. Within
     * each dir the ABIs go in device order. Only IOException moves on to the next attempt; an
     * UnsatisfiedLinkError from System.load escapes at once.
     */
    public static void extractAndLoad(final Context context, final String libFileName) throws UnsatisfiedLinkError {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] abis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = getSupportedAbis();
        }
        else {
            abis = getAbis();
        }
        for (int i = 0; i < 2; i++) {
            String dir;
            if (i == 0) {
                dir = context.getFilesDir().toString();
            }
            else {
                final File cacheDir = context.getCacheDir();
                dir = cacheDir != null ? cacheDir.toString() : null;
            }
            if (dir != null) {
                for (final String abi : abis) {
                    try {
                        final String libPath = dir + File.separator + libFileName;
                        new File(libPath).delete();
                        // The entry path is lib/<abi>/<name>, for example
                        // lib/arm64-v8a/libskdrmwrapper.so. It is written under its bare file name
                        // into dir, which gives the path libPath.
                        LibExtractor.extractEntry(applicationInfo.sourceDir, "lib" + File.separator + abi + File.separator + libFileName, dir);
                        // Reached only after extraction succeeded; the return ends all remaining
                        // dir and ABI attempts.
                        System.load(libPath);
                        return;
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // Reached only when every dir and ABI pair threw IOException, or when abis is empty.
        throw new UnsatisfiedLinkError("couldn't extract the native library");
    }
}
