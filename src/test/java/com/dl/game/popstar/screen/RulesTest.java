/*
 * Lays a board for one rule at a time, then checks the selection, the resulting board, the score
 * or the state straight after the taps.
 */
package com.dl.game.popstar.screen;

import org.junit.jupiter.api.Test;

import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.*;

/** The rules the jobs rest on, each on a board laid for it. */
class RulesTest {
    @Test
    void theGroupSearchGoesAllFourWaysAndIsTheSameFromAnyOfItsStars() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        // Seven reds form a cross: row 6 column 4, row 5 columns 3 to 6, and row 4 columns 4 and
        // 6, so (4, 6) is reached only through (5, 6).
        game.lay(screen, "GBGBGBGBGB", "BGBGBGBGBG", "GBGBGBGBGB", "BGBGRGBGBG", "GBGRRRRBGB",
                "BGBGRGRGBG", "GBGBGBGBGB", "BGBGBGBGBG", "GBGBGBGBGB", "BGBGBGBGBG");
        game.tapStar(5, 4);
        HashSet<Object> fromCentre = new HashSet<Object>(screen.selectedStars);
        assertEquals(7, fromCentre.size());
        // The lone blue at (0, 0) clears the selection before each new start.
        game.tapStar(0, 0);
        game.tapStar(4, 6);
        assertEquals(fromCentre, new HashSet<Object>(screen.selectedStars));
        game.tapStar(0, 0);
        game.tapStar(6, 4);
        assertEquals(fromCentre, new HashSet<Object>(screen.selectedStars));
    }

    @Test
    void starsFallThroughSeveralGapsAndKeepTheirCells() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        game.lay(screen, "G.........", "..........", "B.........", "R.P.......", "RYP.......");
        // Column 0 loses its two reds, so blue falls two rows and green, which had an empty row
        // under it, lands on blue; column 2 stays as it was.
        game.pop(0, 0);
        assertEquals(String.join("\n", GameDriver.padded("G.P.......", "BYP.......")), GameDriver.board(screen));
        // Each star's own row and column must equal the array cell it now holds.
        for (int r = 0; r < 10; r++)
            for (int c = 0; c < 10; c++)
                if (screen.stars[r][c] != null)
                    assertEquals(r * 10 + c, screen.stars[r][c].getRow() * 10 + screen.stars[r][c].getColumn());
    }

    @Test
    void theEndBonusFallsWithTheLeftoversAndIsNeverBelowZero() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        game.lay(screen, "..GBGBGBGB", "RRBGBGBGBG");
        // Once the reds are gone, 16 stars alternate over two rows with no like neighbour, so the
        // game ends, and 2000 - 20 * 16 * 16 is below zero and adds nothing.
        game.pop(0, 0);
        assertEquals(GameScreen.GameState.GAME_OVER, screen.state, "16 left: no pair");
        assertEquals(20, screen.score, "a bonus of 2000 - 20 * 16 * 16 counts as 0");
    }

    @Test
    void anEmptyBoardEndsTheStageWithTheFullBonusAndAPairKeepsItGoing() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        game.lay(screen, "YY........", "RR........");
        // The yellows drop onto row 0 and still form a pair, so play goes on; popping them empties
        // the board for the full 2000.
        game.pop(0, 0);
        assertEquals(GameScreen.GameState.NONE, screen.state);
        assertTrue(screen.canPause);
        game.run(0.4f);
        game.pop(0, 0);
        assertEquals(GameScreen.GameState.LEVEL_UP, screen.state);
        assertEquals(20 + 20 + 2000, screen.score);
        assertFalse(screen.canPause);
    }

    @Test
    void theStageClearIconShowsOnceAStage() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        String reds = "RRRRRRRRRR", blues = "BBBBBBBBBB", greens = "GGGGGGGGGG";
        game.lay(screen, greens, greens, greens, blues, blues, blues, reds, reds, reds, reds);
        game.out.reset();
        for (int i = 0; i < 3; i++) {
            game.pop(0, 0);
            game.run(0.4f);
        }
        // 40 reds, then 30 blues, then 30 greens score 5 * n * n each, plus 2000 for the empty
        // board.
        assertEquals(5 * (40 * 40 + 30 * 30 + 30 * 30) + 2000, screen.score);
        String out = game.out.toString();
        // The first and last stageClear lines are the same line, so the sound plays exactly once.
        assertEquals(out.indexOf("sound stageClear.wav"), out.lastIndexOf("sound stageClear.wav"));
        assertTrue(out.contains("sound stageClear.wav"));
    }

    @Test
    void starsTakeTapsAtTheirScaledPlaceOnALargerScreen() throws Exception {
        GameDriver game = new GameDriver(720, 1200, 1, 0, 0).toMenu();
        GameScreen screen = game.play(false);
        game.lay(screen, JobsTest.RED_CORNER);
        game.tapStar(1, 0);
        assertEquals(3, screen.selectedStars.size());
        game.run(0.1f);
        assertTrue(game.drew("text \"3 blocks 45 points\""));
        // Design point (94, 46) lies near the top-right corner of star (0, 1), whose centre
        // tapStar puts at (73, 25); this second tap pops the three reds for 45.
        game.tapDesign(94, 46);
        assertEquals(5 * 3 * 3, screen.score, "a tap near the far corner of star (0, 1) pops the group");
    }
}
