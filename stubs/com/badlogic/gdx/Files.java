/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);
}
