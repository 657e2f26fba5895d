/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.backends.host;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The device and backend that run an ApplicationListener: it sets the Gdx statics, calls create
 * and resize, then renders frame by frame, with posted runnables and input events run on the frame
 * thread before each frame. Its display keeps what each frame drew.
 */
public class HostApplication implements Application, Graphics, Input, Files, GL20 {
    /** What the screen shows since it was last cleared. */
    public static final List<String> SCREEN = new ArrayList<String>();
    /** Where draws go: the screen, or the frame buffer that is bound. */
    public static List<String> target = SCREEN;

    private final ApplicationListener listener;
    private final int width, height;
    private final List<Runnable> runnables = new ArrayList<Runnable>();
    private InputProcessor inputProcessor;
    private float deltaTime;
    private boolean exitRequested, ended;
    private List<String> lastFrame = new ArrayList<String>();

    public HostApplication(ApplicationListener listener, int width, int height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
        SCREEN.clear();
        target = SCREEN;
        Gdx.app = this;
        Gdx.graphics = this;
        Gdx.input = this;
        Gdx.files = this;
        Gdx.gl = this;
        listener.create();
        listener.resize(width, height);
    }

    /**
     * Runs the posted runnables and input events, then renders. After an exit request the frame
     * ends with pause and dispose. Returns false once the application has ended.
     */
    public boolean frame(float delta) {
        if (ended)
            return false;
        List<Runnable> pending;
        synchronized (runnables) {
            pending = new ArrayList<Runnable>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : pending)
            runnable.run();
        deltaTime = delta;
        listener.render();
        lastFrame = new ArrayList<String>(SCREEN);
        if (exitRequested) {
            listener.pause();
            listener.dispose();
            ended = true;
        }
        return !ended;
    }

    /** Touch down, then up, at a screen pixel (origin top left). */
    public void tap(final int x, final int y) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (inputProcessor != null) {
                    inputProcessor.touchDown(x, y, 0, 0);
                    inputProcessor.touchUp(x, y, 0, 0);
                }
            }
        });
    }

    public void key(final int keycode) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (inputProcessor != null) {
                    inputProcessor.keyDown(keycode);
                    inputProcessor.keyUp(keycode);
                }
            }
        });
    }

    /** What the last frame drew, in draw order, in the coordinates that tap takes. */
    public List<String> look() {
        return lastFrame;
    }

    /** Renders about sixty frames a second, taking commands from the stream, until exit. */
    public void run(InputStream commands) throws InterruptedException {
        System.out.println("commands: tap X Y | key BACK | key ESCAPE | look | wait S | quit");
        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(commands));
        Thread readerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] words = line.trim().split("\\s+");
                        if (words[0].equals("wait") && words.length > 1)
                            Thread.sleep((long) (Float.parseFloat(words[1]) * 1000));
                        else
                            lines.add(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    return;
                }
                lines.add("quit");
            }
        });
        readerThread.setDaemon(true);
        readerThread.start();
        long last = System.nanoTime();
        while (true) {
            String line;
            while ((line = lines.poll()) != null)
                command(line.trim().split("\\s+"));
            long now = System.nanoTime();
            if (!frame((now - last) / 1e9f))
                return;
            last = now;
            Thread.sleep(16);
        }
    }

    private void command(String[] words) {
        try {
            if (words[0].equals("tap"))
                tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            else if (words[0].equals("key") && words[1].equals("BACK"))
                key(Keys.BACK);
            else if (words[0].equals("key") && words[1].equals("ESCAPE"))
                key(Keys.ESCAPE);
            else if (words[0].equals("look"))
                for (String drawn : look())
                    System.out.println(drawn);
            else if (words[0].equals("quit"))
                exit();
            else if (!words[0].isEmpty())
                System.out.println("unknown command: " + String.join(" ", words));
        } catch (RuntimeException e) {
            System.out.println("bad command: " + String.join(" ", words));
        }
    }

    @Override
    public Input getInput() {
        return this;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        exitRequested = true;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        inputProcessor = processor;
    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path);
    }

    @Override
    public void glClear(int mask) {
        target.clear();
    }

    @Override
    public void glClearColor(float red, float green, float blue, float alpha) {
    }
}
