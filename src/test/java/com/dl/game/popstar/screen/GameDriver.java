package com.dl.game.popstar.screen;

import com.badlogic.gdx.backends.host.HostApplication;
import com.dl.game.popstar.PopStarApplication;
import com.dl.game.popstar.desktop.StandInPlatform;
import com.dl.game.popstar.utils.Settings;
import com.draderix.game.base.BaseApplication;
import com.draderix.game.base.utils.ScreenSizeUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/** Runs the game as the launcher joins it, frame by frame with a fixed delta. */
class GameDriver {
    static final float FRAME = 1 / 60f;
    final StandInPlatform platform = new StandInPlatform();
    final PopStarApplication app = new PopStarApplication(platform);
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final HostApplication host;
    final int height;

    GameDriver(int width, int height, int level, int score, int best) throws BackingStoreException {
        Preferences data = Preferences.userNodeForPackage(PopStarApplication.class);
        data.clear();
        data.putInt("CURRENT_LEVEL", level);
        data.putInt("CURRENT_SCORE", score);
        data.putInt("BEST_SCORE", best);
        Settings.soundOn = true;
        Settings.stage = 1;
        Settings.playCounter = 0;
        System.setOut(new PrintStream(out, true));
        this.height = height;
        host = new HostApplication(app, width, height);
    }

    GameDriver() throws BackingStoreException {
        this(480, 800, 1, 0, 0);
    }

    void run(float seconds) {
        for (int i = 0; i < Math.round(seconds / FRAME); i++)
            host.frame(FRAME);
    }

    Object screen() throws ReflectiveOperationException {
        Field screen = BaseApplication.class.getDeclaredField("screen");
        screen.setAccessible(true);
        return screen.get(app);
    }

    int saved(String key) {
        return app.getData().getInt(key, -1);
    }

    /** A tap at a point of the 480x800 design, y upwards, scaled to the screen. */
    void tapDesign(float x, float y) {
        host.tap(Math.round(x * ScreenSizeUtils.scaleX), Math.round(height - y * ScreenSizeUtils.scaleY));
        run(FRAME);
    }

    void tapStar(int row, int column) {
        tapDesign(column * 48 + 25, row * 48 + 25);
    }

    GameDriver toMenu() {
        run(3.5f);
        return this;
    }

    /** From the menu: new game (or continue) and wait until the board is playable. */
    GameScreen play(boolean continueGame) {
        tapDesign(240, continueGame ? 270 : 370);
        run(6);
        return GameScreen.instance;
    }

    boolean drew(String what) {
        for (String drawn : host.look())
            if (drawn.contains(what))
                return true;
        return false;
    }

    List<String> look() {
        return host.look();
    }

    /** Selects, then pops, the group of a star. */
    void pop(int row, int column) {
        tapStar(row, column);
        tapStar(row, column);
    }

    /** Rows of a board, top first; the rows given are the bottom ones, those above them empty. */
    static String[] padded(String... bottomRows) {
        String[] rows = new String[10];
        for (int i = 0; i < 10; i++)
            rows[i] = i < 10 - bottomRows.length ? ".........." : bottomRows[i - (10 - bottomRows.length)];
        return rows;
    }

    /**
     * Lays the board, as padded takes it: a letter (B, G, P, R, Y) keeps the cell's star with that
     * colour, a dot removes it.
     */
    void lay(GameScreen game, String... bottomRows) {
        String[] rows = padded(bottomRows);
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 10; c++) {
                char cell = rows[9 - r].charAt(c);
                if (cell == '.') {
                    game.stars[r][c].destroy();
                    game.stars[r][c] = null;
                } else {
                    game.stars[r][c].setType(type(cell));
                }
            }
        }
    }

    static GameScreen.StarType type(char letter) {
        for (GameScreen.StarType type : GameScreen.StarType.values())
            if (type.name().charAt(0) == letter)
                return type;
        throw new IllegalArgumentException("no colour " + letter);
    }

    /** The board, top row first, as lay takes it. */
    static String board(GameScreen game) {
        StringBuilder board = new StringBuilder();
        for (int r = 9; r >= 0; r--) {
            for (int c = 0; c < 10; c++)
                board.append(game.stars[r][c] == null ? '.' : game.stars[r][c].getType().name().charAt(0));
            board.append(r > 0 ? "\n" : "");
        }
        return board.toString();
    }
}
