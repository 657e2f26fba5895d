/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);

    void setCatchBackKey(boolean catchBack);

    class Keys {
        public static final int BACK = 4;
        public static final int ESCAPE = 131;
    }
}
