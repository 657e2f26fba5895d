package com.dl.game.popstar.desktop;

import com.badlogic.gdx.backends.host.HostApplication;
import com.dl.game.popstar.PopStarApplication;

/**
 * The desktop start: runs the game on the host at WIDTH HEIGHT (default 480 800), taking the
 * host's commands from standard input.
 */
public class DesktopLauncher {
    public static void main(String[] args) throws InterruptedException {
        int width = args.length >= 2 ? Integer.parseInt(args[0]) : 480;
        int height = args.length >= 2 ? Integer.parseInt(args[1]) : 800;
        new HostApplication(new PopStarApplication(new StandInPlatform()), width, height).run(System.in);
    }
}
