/*
 * Each test starts the game through GameDriver with seeded preferences, advances it frame by
 * frame, and taps points of the 480x800 design or sends keys. Results come from the host's log of
 * what was drawn, the sound lines on standard output, the saved preferences, the platform's
 * records and the screens' public fields. Boards passed to lay list their rows top first, and
 * design point (445, 675) is the menu's sound icon throughout.
 */
package com.dl.game.popstar.screen;

import com.badlogic.gdx.Input;
import com.dl.game.popstar.utils.Settings;
import com.draderix.game.base.BasePopup;
import com.draderix.game.base.screen.SplashScreen;
import com.draderix.game.base.screen.TransitionScreen;
import com.draderix.game.base.ui.CustomImage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.dl.game.popstar.assets.Assets;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** One short test a job, driven through taps and keys on the host. */
class JobsTest {

    @Test
    void splashShowsWhileLoadingThenTheMenuComesThroughTheTransition() throws Exception {
        GameDriver game = new GameDriver();
        game.run(GameDriver.FRAME);
        assertTrue(game.drew("image framework/logo.png"));
        assertTrue(game.drew("text \"Loading...0%\""));
        game.run(1.8f);
        assertTrue(game.drew("text \"Loading...100%\""));
        // Loading has finished by 1.8 seconds, yet the splash stays for its full two seconds.
        assertInstanceOf(SplashScreen.class, game.screen(), "the splash stays two seconds");
        game.run(0.3f);
        assertInstanceOf(TransitionScreen.class, game.screen());
        assertTrue(game.drew("image framebuffer"));
        // The sound icon's point is tapped during the slide and must not reach the menu, so
        // Settings.soundOn stays true.
        game.tapDesign(445, 675);
        assertTrue(Settings.soundOn, "the menu takes no input before the transition ends");
        // Half a second is the transition's DURATION, after which the menu is current.
        game.run(0.5f);
        assertInstanceOf(MenuScreen.class, game.screen());
    }

    @Test
    void menuShowsTheSavedBestScore() throws Exception {
        GameDriver game = new GameDriver(480, 800, 1, 0, 1234).toMenu();
        assertTrue(game.drew("text \"BEST SCORE: 1234\""));
    }

    @Test
    void soundIconTurnsSoundOffAndOn() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        MenuScreen menu = (MenuScreen) game.screen();
        // The first tap turns sound off, and the icon switches between the two 50x50 regions of
        // menu.png.
        game.tapDesign(445, 675);
        assertFalse(Settings.soundOn);
        game.run(0.1f);
        assertTrue(game.drew("menu.png 400,50 50x50"), "the sound-off icon shows");
        assertFalse(game.drew("menu.png 400,0 50x50"));
        // Clearing the captured output keeps only later lines, so the ranking tap at (240, 170)
        // can be checked for silence.
        game.out.reset();
        game.tapDesign(240, 170);
        assertFalse(game.out.toString().contains("sound "), "no sound while it is off");
        game.tapDesign(445, 675);
        assertTrue(Settings.soundOn);
        assertNotNull(menu.soundOn.parent);
        game.tapDesign(240, 170);
        assertTrue(game.out.toString().contains("sound button.mp3"));
    }

    @Test
    void newGameResetsSavedProgressAndOpensStageOne() throws Exception {
        GameDriver game = new GameDriver(480, 800, 5, 999, 0).toMenu();
        // The tap itself resets the saved level and score, before the stage opens.
        game.tapDesign(240, 370);
        assertEquals(1, game.saved("CURRENT_LEVEL"));
        assertEquals(0, game.saved("CURRENT_SCORE"));
        game.run(1.5f);
        assertInstanceOf(GameScreen.class, game.screen());
        assertTrue(game.drew("text \"Level 1\""));
        assertEquals(0, GameScreen.instance.score);
    }

    @Test
    void continueOpensTheSavedLevelWithTheSavedScore() throws Exception {
        // Level 3 and score 4000 are seeded; continue at (240, 270) must restore both and show
        // stage 3's target of 6000.
        GameDriver game = new GameDriver(480, 800, 3, 4000, 0).toMenu();
        GameScreen screen = game.play(true);
        assertEquals(3, Settings.stage);
        assertEquals(4000, screen.score);
        assertTrue(game.drew("text \"4000\""));
        assertTrue(game.drew("text \"6000\""), "stage 3's target");
    }

    @Test
    void rankingAndMoreGamesReachThePlatform() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        game.tapDesign(240, 170);
        game.tapDesign(240, 70);
        // The platform already holds three entries before these taps, so entries 3 and 4 are the
        // ranking and the store page, in the order tapped.
        assertEquals("[ranking [], more games page]", game.platform.shown.subList(3, 5).toString());
    }

    @Test
    void backOrEscapeOnTheMenuEndsTheGame() throws Exception {
        for (int key : new int[]{Input.Keys.BACK, Input.Keys.ESCAPE}) {
            GameDriver game = new GameDriver().toMenu();
            game.host.key(key);
            // frame returns false once the key has made the application exit; each key is tried on
            // a fresh driver.
            assertFalse(game.host.frame(GameDriver.FRAME));
        }
    }

    @Test
    void aStageStartsWithTheIntroThenABoardAndTheHud() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        game.tapDesign(240, 370);
        // At 1.8 seconds into the stage, the intro shows the level and its target of 1000.
        game.run(1.8f);
        assertTrue(game.drew("text \"Level 1\"") && game.drew("text \"target score is\"") && game.drew("text \"1000\""));
        game.run(4.2f);
        int starImages = 0;
        for (String drawn : game.look())
            if (drawn.contains("game.png") && drawn.endsWith(" 48x48"))
                starImages++;
        // After six seconds in all, each of the 100 cells draws its 48x48 star from game.png.
        assertEquals(100, starImages);
        for (String text : new String[]{"BEST SCORE", "STAGE", "TARGET", "SCORE"})
            assertTrue(game.drew("text \"" + text + "\""), text);
        assertFalse(game.drew("text \"Level 1\""));
    }

    /** Red group of three at the bottom left; blue and green alternate elsewhere. */
    static final String[] RED_CORNER = {"GBGBGBGBGB", "BGBGBGBGBG", "GBGBGBGBGB", "BGBGBGBGBG", "GBGBGBGBGB",
            "BGBGBGBGBG", "GBGBGBGBGB", "BGBGBGBGBG", "RBGBGBGBGB", "RRBGBGBGBG"};

    @Test
    void tappingAGroupSelectsItAndALoneStarSelectsNothing() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        game.lay(screen, RED_CORNER);
        game.tapStar(0, 1);
        // The red L of three at the bottom left is selected from its middle star, and its 45
        // points are 5 * 3 * 3.
        assertEquals(3, screen.selectedStars.size());
        game.run(0.1f);
        assertTrue(game.drew("text \"3 blocks 45 points\""));
        // A tap on a star with no neighbour of its colour clears the selection and its label.
        game.tapStar(5, 5);
        assertTrue(screen.selectedStars.isEmpty());
        game.run(0.1f);
        assertFalse(game.drew("blocks"));
    }

    @Test
    void poppingScoresLetsStarsFallAndClosesEmptyColumns() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        // Popping the two reds scores 5 * 2 * 2 = 20: blue drops into row 0, columns 0, 3 and 4
        // end up empty, and the rest close up to the left.
        game.lay(screen, ".BY.......", "RRG..PP...");
        game.pop(0, 0);
        assertEquals(20, screen.score);
        assertEquals(String.join("\n", GameDriver.padded(".Y........", "BGPP......")), GameDriver.board(screen));
        game.run(0.4f);
        game.tapStar(0, 3);
        // The pinks, now in columns 2 and 3, are hit where they lie now.
        assertEquals(2, screen.selectedStars.size(), "the moved stars take taps where they now lie");
    }

    @Test
    void aClearedStageSavesProgressAndStartsTheNextBoard() throws Exception {
        GameDriver game = new GameDriver(480, 800, 1, 0, 100).toMenu();
        GameScreen screen = game.play(false);
        game.lay(screen, "RRBG......");
        game.pop(0, 0);
        // The two reds give 20, and the blue and green left over form no pair, so the bonus is
        // 2000 - 20 * 2 * 2 = 1920, for 1940 in all.
        assertEquals(20 + 2000 - 20 * 2 * 2, screen.score);
        game.run(12);
        // Within twelve seconds the stage counts as cleared against target 1000: level 2, score
        // 1940 and, since it beats the seeded 100, best 1940 are saved, and the score is submitted
        // once.
        assertEquals(2, game.saved("CURRENT_LEVEL"));
        assertEquals(1940, game.saved("CURRENT_SCORE"));
        assertEquals(1940, game.saved("BEST_SCORE"));
        assertEquals("[1940]", game.platform.scores.toString());
        assertTrue(game.drew("text \"3000\""), "stage 2's target");
        assertEquals(2, game.look().stream().filter(drawn -> drawn.startsWith("text \"1940\"")).count(), "the score and the new best");
        assertFalse(game.drew("text \"1000\""), "the finished stage's actors are gone");
        // The next board has all 100 stars, and some row holds two like neighbours that one tap
        // selects together.
        assertEquals(100, GameDriver.board(screen).replace(".", "").replace("\n", "").length());
        for (int r = 0; r < 10; r++)
            for (int c = 0; c < 9; c++)
                if (screen.stars[r][c].getType() == screen.stars[r][c + 1].getType()) {
                    game.tapStar(r, c);
                    assertTrue(screen.selectedStars.size() >= 2);
                    return;
                }
        fail("no pair in a row of the new board");
    }

    @Test
    void aMissedTargetEndsInGameOverAndBackToTheMenu() throws Exception {
        GameDriver game = new GameDriver(480, 800, 3, 0, 5000).toMenu();
        GameScreen screen = game.play(true);
        // At level 3 the same board scores 1940 against a target of 6000, so the stage is lost.
        game.lay(screen, "RRBG......");
        game.pop(0, 0);
        game.run(1.2f);
        // Within 1.2 seconds progress is reset to level 1 and score 0; 1940 stays under the seeded
        // best of 5000, so neither the best nor the platform changes.
        assertEquals(1, game.saved("CURRENT_LEVEL"));
        assertEquals(0, game.saved("CURRENT_SCORE"));
        assertEquals(5000, game.saved("BEST_SCORE"), "not beaten, so not saved");
        assertTrue(game.platform.scores.isEmpty());
        game.run(5);
        assertInstanceOf(MenuScreen.class, game.screen());
    }

    @Test
    void backPausesThePlayAndThePauseMenuResumesOrExits() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        GameScreen screen = game.play(false);
        game.lay(screen, RED_CORNER);
        // Back pauses the stage; after 0.6 seconds the pause background shows and taps on the
        // board are ignored.
        game.host.key(Input.Keys.BACK);
        game.run(0.6f);
        assertTrue(screen.isPause);
        assertTrue(game.drew("image graphics/pauseBg.png"));
        game.tapStar(0, 1);
        assertTrue(screen.selectedStars.isEmpty(), "the board takes no taps while paused");
        // Design point (240, 390) resumes play, and (240, 290), once paused again, leads back to
        // the menu.
        game.tapDesign(240, 390);
        assertFalse(screen.isPause);
        game.run(0.6f);
        game.tapStar(0, 1);
        assertEquals(3, screen.selectedStars.size());
        game.host.key(Input.Keys.BACK);
        game.run(0.6f);
        game.tapDesign(240, 290);
        game.run(0.6f);
        assertInstanceOf(MenuScreen.class, game.screen());
    }

    @Test
    void aPopupIsDrawnOverTheScreenAndTakesAllInputUntilDismissed() throws Exception {
        GameDriver game = new GameDriver().toMenu();
        final int[] clicks = {0};
        // An anonymous popup whose only content is a clickable panel that counts its clicks.
        BasePopup popup = new BasePopup(game.app) {
            @Override
            protected void init() {
                super.init();
                CustomImage panel = new CustomImage(new TextureRegion(Assets.get().pauseBg));
                panel.setClickListener(new ClickListener() {
                    @Override
                    public void click(Actor actor, float x, float y) {
                        clicks[0]++;
                    }
                });
                root.addActor(panel);
            }
        };
        popup.show();
        game.run(GameDriver.FRAME);
        // The popup's panel is the last thing drawn, so it lies over the menu.
        assertTrue(game.look().get(game.look().size() - 1).startsWith("image graphics/pauseBg.png"));
        // The tap at the sound icon's point and the Back key both stop at the popup: the panel
        // counts one click, sound stays on and the application keeps running.
        game.tapDesign(445, 675);
        game.host.key(Input.Keys.BACK);
        assertTrue(game.host.frame(GameDriver.FRAME), "the menu did not get the key");
        assertEquals(1, clicks[0]);
        assertTrue(Settings.soundOn);
        popup.dismiss();
        game.tapDesign(445, 675);
        assertEquals(1, clicks[0]);
        assertFalse(Settings.soundOn);
    }
}
