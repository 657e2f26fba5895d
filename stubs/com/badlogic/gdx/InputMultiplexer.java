/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

/** Hands each event to its processors in order until one returns true. */
public class InputMultiplexer implements InputProcessor {
    private final List<InputProcessor> processors = new ArrayList<InputProcessor>();

    public void addProcessor(InputProcessor processor) {
        processors.add(processor);
    }

    public void clear() {
        processors.clear();
    }

    /**
     * Only key and touch up/down events are passed on; the libGDX multiplexer also passes
     * keyTyped, touchDragged and the other input events.
     */
    @Override
    public boolean keyDown(int keycode) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors))
            if (p.keyDown(keycode))
                return true;
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors))
            if (p.keyUp(keycode))
                return true;
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors))
            if (p.touchDown(x, y, pointer, button))
                return true;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors))
            if (p.touchUp(x, y, pointer, button))
                return true;
        return false;
    }
}
