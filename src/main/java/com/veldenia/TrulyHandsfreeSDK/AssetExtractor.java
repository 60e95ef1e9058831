/*
 * Copies files bundled in the app's assets into the app's private files directory and returns the
 * absolute path of each copy. Both the asset name and the destination name are prefixed with the
 * path given to the constructor. copyAsset always overwrites, while copyAssetIfModified reuses an
 * existing copy whose last-modified time is later than the installed package file's.
 */
package com.veldenia.TrulyHandsfreeSDK;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetExtractor
{
    protected AssetManager assets;
    protected Context context;
    protected static String assetPrefix;

    /**
     * The prefix is joined by plain string concatenation, so a directory prefix needs its trailing
     * slash: "models/" with "a.bin" gives "models/a.bin".
     */
    public AssetExtractor(Context context, String path)
    {
        this.context = context;
        this.assetPrefix = path;
        this.assets = context.getAssets();
    }

    private void copyStream(InputStream input, OutputStream output) throws IOException
    {
        byte[] buffer = new byte[2048];
        int len;

        while((len = input.read(buffer)) >= 0)
            output.write(buffer, 0, len);
    }

    /**
     * Uses the last-modified time of the package's source file; if the package name cannot be
     * resolved it prints the stack trace and throws RuntimeException.
     */
    private long getPackageLastModified()
    {
        try
        {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            File f = new File(appInfo.sourceDir);
            return f.lastModified();
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        throw new RuntimeException("Could not determine this package name");
    }

    public String copyAssetIfModified(String assetName, String destinationName) throws IOException
    {
        // The same prefix names the asset and its subdirectory under getFilesDir().
        assetName = assetPrefix + assetName;
        File destination = new File(context.getFilesDir(), assetPrefix + destinationName);

        // Check if the asset was copied
        if(destination.exists() && destination.isFile())
            // The destination exists, compare its last modified date to the package's
            if(destination.lastModified() > getPackageLastModified())
                // The destination was created after the package, return its path
                return destination.getAbsolutePath();


        // Copy the asset into the private directory
        InputStream input = assets.open(assetName);
        // try-with-resources closes the asset stream even when directory creation or copying
        // throws.
        try (input)
        {
            // Creates any missing prefix subdirectories; FileOutputStream then truncates an
            // existing file before the copy.
            destination.getParentFile().mkdirs();
            try (OutputStream output = new FileOutputStream(destination))
            {
                copyStream(input, output);
            }
        }

        return destination.getAbsolutePath();
    }

    public String copyAsset(String assetName, String destinationName) throws IOException
    {
        assetName = assetPrefix + assetName;
        File destination = new File(context.getFilesDir(), assetPrefix + destinationName);

        // Copy the asset into the app's private directory
        InputStream input = assets.open(assetName);
        try (input)
        {
            destination.getParentFile().mkdirs();
            try (OutputStream output = new FileOutputStream(destination))
            {
                copyStream(input, output);
            }
        }

        return destination.getAbsolutePath();
    }
}
