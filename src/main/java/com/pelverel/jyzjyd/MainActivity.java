/*
 * Launch activity built on ApplicationActivity. After the base onCreate has set everything up, it
 * hands over to LogoActivity. It also replaces the base library hook, so native libraries are
 * loaded from files under the writable path rather than by System.loadLibrary. The library names
 * live in one lazily filled array shared by the load and delete helpers, and each helper turns a
 * name into lib<name>.so.
 */
package com.pelverel.jyzjyd;

import android.content.Intent;
import android.os.Bundle;

import com.pelverel.libapplicationkit.ApplicationActivity;
import com.pelverel.libapplicationkit.ApplicationAdapter;
import com.pelverel.libapplicationkit.FileUtils;
import com.pelverel.libapplicationkit.LibraryManager;

import java.io.File;

public class MainActivity extends ApplicationActivity {

    /**
     * Filled on first use by getNativeLibraries and reused on every later call.
     */
    private String[] _nativeLibraries = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogoActivity.startActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLoadNativeLibraries() {
        String directory = ApplicationAdapter.getWritablePath();
        loadSoLibraries(directory);
    }

    private String[] getNativeLibraries() {
        if (this._nativeLibraries == null) {
            this._nativeLibraries = new String[]{"fmod", "googlebreakpad", "fmodstudio" , "app"};
        }
        return this._nativeLibraries;
    }

    /**
     * Loads the libraries in array order. With path "/x", the name "fmod" gives source
     * "/x/dll/libfmod.so", which is passed along with the file name "libfmod.so" and the bare name
     * "fmod".
     */
    private void loadSoLibraries(String path) {
        String[] libraryNames = this.getNativeLibraries();
        int count = libraryNames.length;

        for(int i = 0; i < count; ++i) {
            String libraryName = "lib" + libraryNames[i] + ".so";
            String sourcePath = path + "/dll/" + libraryName;
            LibraryManager.loadFromSdCard(this, sourcePath, libraryName, libraryNames[i]);
        }
    }

    /**
     * Removes the copies in the private "libs" directory first, then the source files. The path is
     * joined to "dll/lib<name>.so" with no separator added, so "/x/" yields "/x/dll/libfmod.so".
     */
    private void deleteSoLibraries(String path) {
        String[] libraryNames = this.getNativeLibraries();
        int count = libraryNames.length;

        int i;
        for(i = 0; i < count; ++i) {
            String fileName = "lib" + libraryNames[i] + ".so";
            this.deleteSo(fileName);
        }

        for(i = 0; i < count; ++i) {
            String filepath = path + "dll/lib" + libraryNames[i] + ".so";
            FileUtils.deleteFile(filepath);
        }
    }

    /**
     * Does nothing when the file is absent, and the result of delete is not checked.
     */
    private void deleteSo(String name) {
        File libsDir = getDir("libs", MODE_PRIVATE);
        File file = new File(libsDir , name);
        if ( file.exists() ) {
            file.delete();
        }
    }

}
