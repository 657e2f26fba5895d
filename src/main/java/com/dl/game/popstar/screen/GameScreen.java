/*
 * Runs one play session of a tile-matching game on a 10 by 10 grid of colored stars, from the
 * level intro through clearing groups to the level-up or game-over sequence. init sets up the
 * particle effect and background and calls preInitGame, whose chained intro animations end by
 * filling the grid in initStar; the last star's draw callback then shows the score panel and
 * enables pausing. Player input arrives through onStarClick, which flood-fills a same-colored
 * group, and onStarDestroy, which scores it, removes it and compacts the grid with shiftDown and
 * shiftLeft. When no adjacent pair of equal colors remains, the leftover stars are queued and
 * update removes them one at a time while showing a shrinking bonus, then hands off to levelUp or
 * gameOver. The stars array, the selection list and the state field are shared by all of these
 * steps, and update polls state each frame to drive the end sequence.
 */
package com.dl.game.popstar.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.dl.game.popstar.PopStarApplication;
import com.dl.game.popstar.actor.StarActor;
import com.dl.game.popstar.actor.StarAnimate;
import com.dl.game.popstar.assets.Assets;
import com.dl.game.popstar.utils.Settings;
import com.draderix.game.base.BaseApplication;
import com.draderix.game.base.StageScreen;
import com.draderix.game.base.action.CustomMoveTo;
import com.draderix.game.base.ui.CustomButton;
import com.draderix.game.base.ui.CustomImage;
import com.draderix.game.base.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameScreen extends StageScreen {

    /**
     * Holds the most recently constructed screen; the constructor assigns it, so it refers to the
     * last GameScreen built.
     */
    public static GameScreen instance;

    /**
     * Colors a star can have; getRandomStar picks uniformly among all five values, and two stars
     * belong to the same group only when their types are equal.
     */
    public enum StarType {
        BLUE,
        GREEN,
        PINK,
        RED,
        YELLOW
    }

    /**
     * Phases checked by update each frame. NONE is normal play, STAGE_CLEAR marks that the target
     * was reached mid-level, LEVEL_UP and GAME_OVER drive the leftover-star removal, and DESTROY
     * makes the next update leave for the first screen.
     */
    public enum GameState {
        NONE,
        STAGE_CLEAR,
        LEVEL_UP,
        GAME_OVER,
        DESTROY
    }

    /**
     * Set true only once the grid is fully drawn (in showLevelInfo) and set false during the intro
     * and once the board is finished, so the back key cannot open the pause menu at those times.
     */
    boolean canPause = false;
    /**
     * Lets init read the saved best score and running score only on the first call; later calls
     * from levelUp keep the score already held in memory.
     */
    boolean firstInit = true;
    int bestScore = 0;
    int score = 0;

    ParticleEffect effect;
    Array<ParticleEmitter> emitters;
    /**
     * selectedBlockLabel shows the current group's size and points; scoreNum is removed and
     * rebuilt each time the score changes.
     */
    Label selectedBlockLabel, scoreNum;
    /**
     * Counts leftover stars removed during the end sequence; update uses it to recompute the shown
     * bonus as 2000 minus 20 times its square.
     */
    int destroyBlock = 0;

    /**
     * Seconds accumulated since the last leftover star was removed; update removes the next one
     * only after it passes 0.5.
     */
    float del = 0f;
    GameState state;
    Label bestScoreNum;
    Label bestScoreText;
    Label stageNum;
    Label stageText;
    Label targetNum;
    Label targetText;
    Label scoreText;
    Label bonus;
    Label stageInfo;
    CustomImage levelUp, gameOver, stageClear;
    /**
     * When true, render draws the particle effect over the stage; levelUp turns it on and init
     * turns it off.
     */
    boolean showEffect = false;
    public boolean isPause = false;
    Label targetScoreInfo;
    Label targetScoreNumber;

    /**
     * Grid indexed as [row][column], with row 0 drawn at the bottom (a star's score label y is 22
     * + row * 48); a null cell is empty.
     */
    StarActor[][] stars;
    /**
     * Stars of the current group; rebuilt by each onStarClick and replaced by an empty list after
     * onStarDestroy scores them.
     */
    List<StarActor> selectedStars;
    /**
     * Destruction animations reported by stars through their destroy callback; update advances
     * each one and drops it once finished.
     */
    List<StarAnimate> starAnimates;
    /**
     * Leftover stars in rows 1 to 9, queued in the order update removes them one by one.
     */
    List<StarActor> remainStars;
    /**
     * Leftover stars in row 0, which update removes all at once after remainStars is empty.
     */
    List<StarActor> remainBottomStars;

    /**
     * Creates the empty grid and the lists once; the grid itself is filled later by initStar,
     * after the intro animation.
     */
    public GameScreen(BaseApplication application) {
        super(application);
        stars = new StarActor[10][10];
        selectedStars = new ArrayList<StarActor>();
        starAnimates = new ArrayList<StarAnimate>();
        remainStars = new ArrayList<StarActor>();
        remainBottomStars = new ArrayList<StarActor>();
        instance = this;
    }

    /**
     * Prepares a fresh level, and is also called again by levelUp after the stage number is
     * raised, so each step here runs once per stage. Settings.playCounter counts these calls and
     * showLevelInfo restarts it on the second.
     */
    @Override
    protected void init() {
        super.init();
        // Makes the back key reach onKeyDown rather than being handled by the system.
        Gdx.app.getInput().setCatchBackKey(true);
        Settings.playCounter++;
        if (firstInit) {
            bestScore = ((PopStarApplication) application).getData().getInt("BEST_SCORE", 0);
            // Only a game continued past stage 1 restores the saved running score; at stage 1 it
            // stays 0.
            if (Settings.stage > 1)
                score = ((PopStarApplication) application).getData().getInt("CURRENT_SCORE", 0);

            firstInit = false;
        }
        showEffect = false;
        isPause = false;

        effect = new ParticleEffect();
        effect.load(Gdx.files.internal("data/particle.p"), Assets.get().menuTexture);
        effect.setPosition(240 * ScreenSizeUtils.scaleX, 580 * ScreenSizeUtils.scaleY);
        // The emitters are copied into a separate Array before the effect's own list is cleared,
        // then only the first emitter is put back, so the effect draws just that one emitter.
        emitters = new Array<ParticleEmitter>(effect.getEmitters());
        effect.getEmitters().clear();
        effect.getEmitters().add(emitters.get(0));

        destroyBlock = 0;
        // Resets the phase so update does not carry LEVEL_UP or a stage-clear mark into the new
        // level.
        state = GameState.NONE;
        CustomImage bg = new CustomImage(new TextureRegion(Assets.get().bg));
        root.add(bg);

        // The grid is not filled here; preInitGame fills it once its intro animation ends.
        preInitGame();
    }

    /**
     * Draws the particle effect after the stage so it appears on top, opening and closing the
     * sprite batch around that single draw call.
     */
    @Override
    protected void render() {
        super.render();
        if (showEffect) {
            SpriteBatch sb = getSpriteBatch();
            float delta = Gdx.graphics.getDeltaTime();
            sb.begin();
            effect.draw(sb, delta);
            sb.end();
        }
    }

    /**
     * Fills all 100 cells with random colors, creating each StarActor with its row i and column j.
     * Only the star at row 9, column 9, which is created last, gets a draw-complete callback that
     * calls showLevelInfo; every star gets a destroy callback that queues its animation for
     * update.
     */
    private void initStar() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                StarType type = getRandomStar();
                StarActor star = new StarActor(root, i, j, type);
                if (i == 9 && j == 9)
                    star.setOnDrawComplete(new StarActor.OnCompleteListener() {
                        @Override
                        public void onComplete(Object o) {
                            showLevelInfo();
                        }
                    });
                star.setOnDestroyComplete(new StarActor.OnCompleteListener() {
                    @Override
                    public void onComplete(Object completeObject) {
                        starAnimates.add((StarAnimate) completeObject);
                    }
                });
                stars[i][j] = star;
                star.draw();
            }
        }
    }

    /**
     * Draws a uniform index in 0..4 from a new Random each call and maps it to the matching
     * StarType.
     */
    private StarType getRandomStar() {
        int pick = new Random().nextInt(StarType.values().length);
        return StarType.values()[pick];
    }

    /**
     * Builds the score panel once the grid is drawn and enables pausing. Font sizes come in three
     * tiers chosen by ScreenSizeUtils.scaleX: below 1 uses the smallest fonts, exactly 1 the
     * middle ones, above 1 the largest. Settings.targets is indexed by stage - 1, so
     * Settings.stage must be at least 1 and within the targets array.
     */
    public void showLevelInfo() {
        canPause = true;
        if (ScreenSizeUtils.scaleX < 1) {
            bestScoreText = new Label("BEST SCORE", new Label.LabelStyle(Assets.get().era18, Color.WHITE));
            bestScoreNum = new Label("" + bestScore, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
            stageText = new Label("STAGE", new Label.LabelStyle(Assets.get().era18, Color.WHITE));
            stageNum = new Label("" + Settings.stage, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
            targetText = new Label("TARGET", new Label.LabelStyle(Assets.get().era18, Color.WHITE));
            targetNum = new Label("" + Settings.targets[Settings.stage - 1], new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
            scoreText = new Label("SCORE", new Label.LabelStyle(Assets.get().era18, Color.WHITE));
            scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
            bonus = new Label("Bonus 2000", new Label.LabelStyle(Assets.get().prim18, Color.WHITE));
        } else if (ScreenSizeUtils.scaleX == 1) {
            bestScoreText = new Label("BEST SCORE", new Label.LabelStyle(Assets.get().era24, Color.WHITE));
            bestScoreNum = new Label("" + bestScore, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
            stageText = new Label("STAGE", new Label.LabelStyle(Assets.get().era24, Color.WHITE));
            stageNum = new Label("" + Settings.stage, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
            targetText = new Label("TARGET", new Label.LabelStyle(Assets.get().era24, Color.WHITE));
            targetNum = new Label("" + Settings.targets[Settings.stage - 1], new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
            scoreText = new Label("SCORE", new Label.LabelStyle(Assets.get().era24, Color.WHITE));
            scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
            bonus = new Label("Bonus 2000", new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
        } else {
            bestScoreText = new Label("BEST SCORE", new Label.LabelStyle(Assets.get().era30, Color.WHITE));
            bestScoreNum = new Label("" + bestScore, new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
            stageText = new Label("STAGE", new Label.LabelStyle(Assets.get().era30, Color.WHITE));
            stageNum = new Label("" + Settings.stage, new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
            targetText = new Label("TARGET", new Label.LabelStyle(Assets.get().era30, Color.WHITE));
            targetNum = new Label("" + Settings.targets[Settings.stage - 1], new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
            scoreText = new Label("SCORE", new Label.LabelStyle(Assets.get().era30, Color.WHITE));
            scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
            bonus = new Label("Bonus 2000", new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
        }
        bestScoreText.x = (5 * ScreenSizeUtils.scaleX);
        bestScoreText.y = 680 * ScreenSizeUtils.scaleY;
        root.addActor(bestScoreText);
        // Each number sits right of its caption, so its x depends on the caption's measured width
        // plus a scaled gap.
        bestScoreNum.x = (bestScoreText.x + bestScoreText.width + 40 * ScreenSizeUtils.scaleX);
        bestScoreNum.y = 678 * ScreenSizeUtils.scaleY;
        root.addActor(bestScoreNum);

        stageText.x = 5 * ScreenSizeUtils.scaleX;
        stageText.y = 640 * ScreenSizeUtils.scaleY;
        root.addActor(stageText);
        stageNum.x = stageText.x + stageText.width + 20 * ScreenSizeUtils.scaleX;
        stageNum.y = 638 * ScreenSizeUtils.scaleY;
        root.addActor(stageNum);
        targetText.x = 190 * ScreenSizeUtils.scaleX;
        targetText.y = 640 * ScreenSizeUtils.scaleY;
        root.addActor(targetText);
        targetNum.x = targetText.x + targetText.width + 20 * ScreenSizeUtils.scaleX;
        targetNum.y = 638 * ScreenSizeUtils.scaleY;
        root.addActor(targetNum);

        // Centered horizontally: half of the scaled screen width minus the label width.
        scoreText.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - scoreText.width) / 2;
        scoreText.y = 590 * ScreenSizeUtils.scaleY;
        root.addActor(scoreText);
        scoreNum.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - scoreNum.width) / 2;
        scoreNum.y = 550 * ScreenSizeUtils.scaleY;
        root.addActor(scoreNum);
        // bonus is positioned but not added to root here; onStarDestroy adds it when the board is
        // finished.
        bonus.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2;
        bonus.y = 510 * ScreenSizeUtils.scaleY;

        // playCounter was incremented in init, so every second level shown triggers the call and
        // restarts the count at 0.
        if (Settings.playCounter == 2) {
            ((PopStarApplication) application).showInterstitialAds();
            Settings.playCounter = 0;
        }
    }

    /**
     * Plays the level intro: three labels start just past the right edge (x equals the scaled
     * screen width) and each slides to center in 0.4 s only after the previous one finishes,
     * because each move is started from the previous completion listener. After a further 1.5 s on
     * the last label all three are removed and initStar fills the grid. canPause stays false for
     * this whole sequence.
     */
    private void preInitGame() {
        canPause = false;
        if (ScreenSizeUtils.scaleX < 1) {
            stageInfo = new Label("Level " + Settings.stage, new Label.LabelStyle(Assets.get().nini30, Color.WHITE));
            targetScoreInfo = new Label("target score is", new Label.LabelStyle(Assets.get().nini30, Color.WHITE));
            targetScoreNumber = new Label("" + Settings.targets[Settings.stage - 1], new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
        } else if (ScreenSizeUtils.scaleX == 1) {
            stageInfo = new Label("Level " + Settings.stage, new Label.LabelStyle(Assets.get().nini36, Color.WHITE));
            targetScoreInfo = new Label("target score is", new Label.LabelStyle(Assets.get().nini36, Color.WHITE));
            targetScoreNumber = new Label("" + Settings.targets[Settings.stage - 1], new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
        } else {
            stageInfo = new Label("Level " + Settings.stage, new Label.LabelStyle(Assets.get().nini42, Color.WHITE));
            targetScoreInfo = new Label("target score is", new Label.LabelStyle(Assets.get().nini42, Color.WHITE));
            targetScoreNumber = new Label("" + Settings.targets[Settings.stage - 1], new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
        }
        stageInfo.x = ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX;
        stageInfo.y = 550 * ScreenSizeUtils.scaleY;
        targetScoreInfo.x = ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX;
        targetScoreInfo.y = 500 * ScreenSizeUtils.scaleY;
        targetScoreNumber.x = ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX;
        targetScoreNumber.y = 450 * ScreenSizeUtils.scaleY;
        root.addActor(stageInfo);
        root.addActor(targetScoreInfo);
        root.addActor(targetScoreNumber);

        stageInfo.action(CustomMoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - stageInfo.width) / 2, 550 * ScreenSizeUtils.scaleY, 0.4f).setCompletionListener(new OnActionCompleted() {
            @Override
            public void completed(Action action) {
                targetScoreInfo.action(CustomMoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - targetScoreInfo.width) / 2, 500 * ScreenSizeUtils.scaleY, 0.4f).setCompletionListener(new OnActionCompleted() {
                    @Override
                    public void completed(Action action) {
                        targetScoreNumber.action(CustomMoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - targetScoreNumber.width) / 2, 450 * ScreenSizeUtils.scaleY, 0.4f).setCompletionListener(new OnActionCompleted() {
                            @Override
                            public void completed(Action action) {
                                targetScoreNumber.action(Delay.$(1.5f).setCompletionListener(new OnActionCompleted() {
                                    @Override
                                    public void completed(Action action) {
                                        root.removeActor(stageInfo);
                                        root.removeActor(targetScoreInfo);
                                        root.removeActor(targetScoreNumber);
                                        initStar();
                                    }
                                }));
                            }
                        }));
                    }
                }));
            }
        }));

        ((PopStarApplication) application).hideStickeezAds();
    }

    /**
     * Runs every frame. It first advances the queued destruction animations, then, during LEVEL_UP
     * or GAME_OVER, removes one leftover step each time more than 0.5 s has built up, and finally
     * handles DESTROY.
     */
    @Override
    protected void update(float delta) {
        super.update(delta);
        // Finished animations are gathered first and removed after the loop, since removing from
        // starAnimates while iterating it would break the for-each loop.
        List<StarAnimate> animateFinishedList = new ArrayList<>();
        for (StarAnimate starAnimate : starAnimates) {
            starAnimate.update(delta);
            if (starAnimate.isAnimateFinished())
                animateFinishedList.add(starAnimate);
        }
        starAnimates.removeAll(animateFinishedList);
        if (state == GameState.LEVEL_UP || state == GameState.GAME_OVER) {
            del += delta;
            if (del > 0.5) {
                // Both queues empty means every leftover star is gone: the score label is rebuilt
                // with the final score, levelUp or gameOver runs, and state becomes NONE so this
                // branch runs only once.
                if (remainStars.isEmpty() && remainBottomStars.isEmpty()) {
                    if (scoreNum != null)
                        root.removeActor(scoreNum);
                    if (ScreenSizeUtils.scaleX < 1)
                        scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
                    else if (ScreenSizeUtils.scaleX == 1)
                        scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
                    else
                        scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
                    scoreNum.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - scoreNum.width) / 2;
                    scoreNum.y = 550 * ScreenSizeUtils.scaleY;
                    root.addActor(scoreNum);
                    if (state == GameState.LEVEL_UP)
                        levelUp();
                    else
                        gameOver();
                    state = GameState.NONE;
                } else {
                    // Row 0 is removed in a single step after all higher rows. Example: with 4
                    // leftover stars, 3 above and 1 in row 0, destroyBlock becomes 1, 2, 3 and
                    // then 4, showing bonus 1980, 1920, 1820 and 1680.
                    if (remainStars.isEmpty()) {
                        if (Settings.soundOn)
                            Assets.get().sound.playSound("destroy");
                        destroyBlock += remainBottomStars.size();
                        // The bonus shown shrinks with the square of the stars removed so far; 10
                        // gives 2000 - 2000 = 0 and 11 gives -420, so any negative value falls to
                        // the else branch, which shows 0.
                        int bo = 2000 - destroyBlock * destroyBlock * 20;
                        if (bo >= 0) {
                            if (bonus != null)
                                root.removeActor(bonus);
                            if (ScreenSizeUtils.scaleX < 1)
                                bonus = new Label("Bonus " + bo, new Label.LabelStyle(Assets.get().prim18, Color.WHITE));
                            else if (ScreenSizeUtils.scaleX == 1)
                                bonus = new Label("Bonus " + bo, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
                            else
                                bonus = new Label("Bonus " + bo, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
                            bonus.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2;
                            bonus.y = 510 * ScreenSizeUtils.scaleY;
                            root.addActor(bonus);
                            // The new label is bumped up 10 scaled units and back down, 0.15 s
                            // each way.
                            bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 520 * ScreenSizeUtils.scaleY, 0.15f).setCompletionListener(new OnActionCompleted() {
                                @Override
                                public void completed(Action action) {
                                    bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 510 * ScreenSizeUtils.scaleY, 0.15f));
                                }
                            }));
                        } else {
                            if (bonus != null)
                                root.removeActor(bonus);
                            if (ScreenSizeUtils.scaleX < 1)
                                bonus = new Label("Bonus " + 0, new Label.LabelStyle(Assets.get().prim18, Color.WHITE));
                            else if (ScreenSizeUtils.scaleX == 1)
                                bonus = new Label("Bonus " + 0, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
                            else
                                bonus = new Label("Bonus " + 0, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
                            bonus.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2;
                            bonus.y = 510 * ScreenSizeUtils.scaleY;
                            root.addActor(bonus);
                            bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 520 * ScreenSizeUtils.scaleY, 0.15f).setCompletionListener(new OnActionCompleted() {
                                @Override
                                public void completed(Action action) {
                                    bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 510 * ScreenSizeUtils.scaleY, 0.15f));
                                }
                            }));
                        }
                        for (StarActor s : remainBottomStars)
                            s.destroy();
                        // A new list replaces the old one so the empty check above treats row 0 as
                        // done on the next step.
                        remainBottomStars = new ArrayList<StarActor>();
                    } else {
                        if (Settings.soundOn)
                            Assets.get().sound.playSound("destroy");
                        destroyBlock += 1;
                        int bo = 2000 - destroyBlock * destroyBlock * 20;
                        if (bo >= 0) {
                            if (bonus != null)
                                root.removeActor(bonus);
                            if (ScreenSizeUtils.scaleX < 1)
                                bonus = new Label("Bonus " + bo, new Label.LabelStyle(Assets.get().prim18, Color.WHITE));
                            else if (ScreenSizeUtils.scaleX == 1)
                                bonus = new Label("Bonus " + bo, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
                            else
                                bonus = new Label("Bonus " + bo, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
                            bonus.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2;
                            bonus.y = 510 * ScreenSizeUtils.scaleY;
                            root.addActor(bonus);
                            bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 520 * ScreenSizeUtils.scaleY, 0.15f).setCompletionListener(new OnActionCompleted() {
                                @Override
                                public void completed(Action action) {
                                    bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 510 * ScreenSizeUtils.scaleY, 0.15f));
                                }
                            }));
                        }
                        // The queue is consumed from the front, so stars go in the order
                        // onStarDestroy built it.
                        remainStars.get(0).destroy();
                        remainStars.remove(0);
                    }
                    // The timer restarts only after a removal, so each leftover step waits its own
                    // 0.5 s.
                    del = 0f;
                }
            }
        }
        // state is reset before switching so the screen change is requested only once, even if
        // update runs again.
        if (state == GameState.DESTROY) {
            state = GameState.NONE;
            application.setScreen(application.getNextScreen(BaseApplication.FIRST_SCREEN_ID));
        }
    }

    /**
     * Opens the pause menu only when pausing is allowed and not already paused; otherwise the back
     * key is reported as unhandled. The menu background and both buttons start at y =
     * DEFAULT_HEIGHT and slide down, using unscaled coordinates unlike the score panel.
     */
    @Override
    public boolean onKeyDown(int keycode) {
        // BACK or ESCAPE opens the pause menu; any other key goes to the base class.
        if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE)
            return super.onKeyDown(keycode);
        if (!isPause && canPause) {
            isPause = true;
            final CustomImage bg = new CustomImage(new TextureRegion(Assets.get().pauseBg));
            bg.x = 0;
            bg.y = ScreenSizeUtils.DEFAULT_HEIGHT;
            root.add(bg);
            bg.action(CustomMoveTo.move(0, 0, 0.5f));
            final CustomButton resume = new CustomButton(new TextureRegion(Assets.get().resume), new TextureRegion(Assets.get().resumeClick));
            resume.x = (ScreenSizeUtils.DEFAULT_WIDTH - resume.width) / 2;
            resume.y = ScreenSizeUtils.DEFAULT_HEIGHT;
            root.add(resume);
            final CustomButton exit = new CustomButton(new TextureRegion(Assets.get().exit), new TextureRegion(Assets.get().exitClick));
            exit.x = (ScreenSizeUtils.DEFAULT_WIDTH - exit.width) / 2;
            exit.y = ScreenSizeUtils.DEFAULT_HEIGHT;
            root.add(exit);

            resume.action(CustomMoveTo.move((ScreenSizeUtils.DEFAULT_WIDTH - resume.width) / 2, 350, 0.5f));
            // Only the exit button's slide has a completion listener, so the interstitial is
            // requested once the menu has finished arriving.
            exit.action(CustomMoveTo.move((ScreenSizeUtils.DEFAULT_WIDTH - exit.width) / 2, 250, 0.5f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    ((PopStarApplication) application).showInterstitialAds();
                }
            }));
            // Resume clears isPause at once and slides the three menu actors back up, removing
            // each from root when its own slide ends.
            resume.setClickListener(new ClickListener() {
                @Override
                public void click(Actor actor, float x, float y) {
                    if (Settings.soundOn)
                        Assets.get().sound.playSound("button");
                    isPause = false;
                    bg.action(CustomMoveTo.move(0, ScreenSizeUtils.DEFAULT_HEIGHT, 0.5f).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            root.removeActor(bg);
                        }
                    }));
                    resume.action(CustomMoveTo.move((ScreenSizeUtils.DEFAULT_WIDTH - resume.width) / 2, ScreenSizeUtils.DEFAULT_HEIGHT, 0.5f).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            root.removeActor(resume);
                        }
                    }));
                    exit.action(CustomMoveTo.move((ScreenSizeUtils.DEFAULT_WIDTH - exit.width) / 2, ScreenSizeUtils.DEFAULT_HEIGHT, 0.5f).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            root.removeActor(exit);
                        }
                    }));
                }
            });
            exit.setClickListener(new ClickListener() {
                @Override
                public void click(Actor actor, float x, float y) {
                    if (Settings.soundOn)
                        Assets.get().sound.playSound("button");
                    // Exit switches straight to the first screen, without going through gameOver.
                    application.setScreen(application.getNextScreen(BaseApplication.FIRST_SCREEN_ID));
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Replaces any previous selection with the group of same-colored stars connected to the
     * clicked cell. A group is kept only with two or more stars; then each one is selected, its
     * count and points are shown, and every star from its row up to row 9 in its column is made to
     * jump, each at most once. A lone star leaves selectedStars empty.
     */
    public void onStarClick(StarType type, int row, int column) {
        if (selectedBlockLabel != null)
            root.removeActor(selectedBlockLabel);
        if (selectedStars.size() > 0)
            for (StarActor s : selectedStars)
                s.unselected();
        selectedStars = new ArrayList<StarActor>();
        // The clicked star is not added directly: findSelectedStars adds it back when a matching
        // neighbour's recursion looks at it, so an isolated star yields an empty list.
        findSelectedStars(type, row, column);
        List<StarActor> jumpingStars = new ArrayList<StarActor>();
        if (selectedStars.size() > 1) {
            if (Settings.soundOn)
                Assets.get().sound.playSound("click");
            for (StarActor star : selectedStars) {
                star.selected();
                int r = star.getRow();
                int c = star.getColumn();
                // Rows from r upward are the selected star and those above it, since row 0 is the
                // bottom; the contains check keeps a star above two selected stars from jumping
                // twice.
                for (int i = r; i < 10; i++) {
                    if (stars[i][c] != null && !jumpingStars.contains(stars[i][c])) {
                        jumpingStars.add(stars[i][c]);
                    }
                }
            }
            // calculateScore reads the new selectedStars, so this label must be built after
            // findSelectedStars.
            if (ScreenSizeUtils.scaleX < 1)
                selectedBlockLabel = new Label(selectedStars.size() + " blocks " + calculateScore() + " points", new Label.LabelStyle(Assets.get().prim18, Color.WHITE));
            else if (ScreenSizeUtils.scaleX == 1)
                selectedBlockLabel = new Label(selectedStars.size() + " blocks " + calculateScore() + " points", new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
            else
                selectedBlockLabel = new Label(selectedStars.size() + " blocks " + calculateScore() + " points", new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
            selectedBlockLabel.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - selectedBlockLabel.width) / 2;
            selectedBlockLabel.y = 510 * ScreenSizeUtils.scaleY;
            root.addActor(selectedBlockLabel);
            selectedBlockLabel.action(MoveTo.$(selectedBlockLabel.x, 520 * ScreenSizeUtils.scaleY, 0.2f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    selectedBlockLabel.action(MoveTo.$(selectedBlockLabel.x, 510 * ScreenSizeUtils.scaleY, 0.2f));
                }
            }));
        } else
            selectedStars = new ArrayList<StarActor>();
        for (StarActor starActor : jumpingStars)
            starActor.jump();
    }

    /**
     * Depth-first flood fill over the four orthogonal neighbours: a neighbour is added when it is
     * inside the grid, not empty, not already listed and of the same type, and the search then
     * continues from it. The contains check is what stops the recursion from bouncing between two
     * cells. Example: three reds at columns 2, 3 and 4 of one row, clicked at column 3, add column
     * 2, then from there column 3, then from column 3 column 4.
     */
    private void findSelectedStars(StarType type, int row, int column) {
        if ((row - 1) >= 0 && stars[row - 1][column] != null && !selectedStars.contains(stars[row - 1][column]) && type == stars[row - 1][column].getType()) {
            selectedStars.add(stars[row - 1][column]);
            findSelectedStars(stars[row - 1][column].getType(), row - 1, column);
        }
        if ((row + 1) <= 9 && stars[row + 1][column] != null && !selectedStars.contains(stars[row + 1][column]) && type == stars[row + 1][column].getType()) {
            selectedStars.add(stars[row + 1][column]);
            findSelectedStars(stars[row + 1][column].getType(), row + 1, column);
        }
        if ((column - 1) >= 0 && stars[row][column - 1] != null && !selectedStars.contains(stars[row][column - 1]) && type == stars[row][column - 1].getType()) {
            selectedStars.add(stars[row][column - 1]);
            findSelectedStars(stars[row][column - 1].getType(), row, column - 1);
        }
        if ((column + 1) <= 9 && stars[row][column + 1] != null && !selectedStars.contains(stars[row][column + 1]) && type == stars[row][column + 1].getType()) {
            selectedStars.add(stars[row][column + 1]);
            findSelectedStars(stars[row][column + 1].getType(), row, column + 1);
        }
    }

    /**
     * Scores and removes the current group, then compacts the grid and checks for the end of the
     * level. The score and the flying labels read selectedStars, so they must run before the list
     * is cleared below.
     */
    public void onStarDestroy() {
        Label blockScore;
        if (Settings.soundOn)
            Assets.get().sound.playSound("destroy");
        // Adds n * n * 5 for a group of n; 3 stars give 45.
        score += calculateScore();
        if (scoreNum != null)
            root.removeActor(scoreNum);
        if (ScreenSizeUtils.scaleX < 1)
            scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
        else if (ScreenSizeUtils.scaleX == 1)
            scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
        else
            scoreNum = new Label("" + score, new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
        scoreNum.x = (ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - scoreNum.width) / 2;
        scoreNum.y = 550 * ScreenSizeUtils.scaleY;
        root.addActor(scoreNum);
        // Praise image by group size: over 12 fantastic, 10 to 12 excellent, 8 or 9 cool, 6 or 7
        // good, 5 or fewer none. Each waits 0.5 s, grows to 1.2 times the screen scale in 0.3 s,
        // shrinks back in 0.2 s and is removed.
        if (selectedStars.size() > 12) {
            final CustomImage goodImage = new CustomImage(Assets.get().fantastic);
            goodImage.x = (ScreenSizeUtils.DEFAULT_WIDTH - goodImage.width) / 2;
            goodImage.y = 480;
            root.add(goodImage);
            goodImage.action(Delay.$(0.5f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    goodImage.action(ScaleTo.$(1.2f * ScreenSizeUtils.scaleX, 1.2f * ScreenSizeUtils.scaleY, 0.3f).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            goodImage.action(ScaleTo.$(1f * ScreenSizeUtils.scaleX, 1f * ScreenSizeUtils.scaleY, 0.2f).setCompletionListener(new OnActionCompleted() {
                                @Override
                                public void completed(Action action) {
                                    root.removeActor(goodImage);
                                }
                            }));
                        }
                    }));
                }
            }));
        } else if (selectedStars.size() > 9) {
            final CustomImage goodImage = new CustomImage(Assets.get().excellent);
            goodImage.x = (ScreenSizeUtils.DEFAULT_WIDTH - goodImage.width) / 2;
            goodImage.y = 480;
            root.add(goodImage);
            goodImage.action(Delay.$(0.5f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    goodImage.action(ScaleTo.$(1.2f * ScreenSizeUtils.scaleX, 1.2f * ScreenSizeUtils.scaleY, 0.3f).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            goodImage.action(ScaleTo.$(1f * ScreenSizeUtils.scaleX, 1f * ScreenSizeUtils.scaleY, 0.2f).setCompletionListener(new OnActionCompleted() {
                                @Override
                                public void completed(Action action) {
                                    root.removeActor(goodImage);
                                }
                            }));
                        }
                    }));
                }
            }));
        } else if (selectedStars.size() > 7) {
            final CustomImage goodImage = new CustomImage(Assets.get().cool);
            goodImage.x = (ScreenSizeUtils.DEFAULT_WIDTH - goodImage.width) / 2;
            goodImage.y = 480;
            root.add(goodImage);
            goodImage.action(Delay.$(0.5f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    goodImage.action(ScaleTo.$(1.2f * ScreenSizeUtils.scaleX, 1.2f * ScreenSizeUtils.scaleY, 0.3f).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            goodImage.action(ScaleTo.$(1f * ScreenSizeUtils.scaleX, 1f * ScreenSizeUtils.scaleY, 0.2f).setCompletionListener(new OnActionCompleted() {
                                @Override
                                public void completed(Action action) {
                                    root.removeActor(goodImage);
                                }
                            }));
                        }
                    }));
                }
            }));
        } else if (selectedStars.size() > 5) {
            final CustomImage goodImage = new CustomImage(Assets.get().good);
            goodImage.x = (ScreenSizeUtils.DEFAULT_WIDTH - goodImage.width) / 2;
            goodImage.y = 480;
            root.add(goodImage);
            goodImage.action(Delay.$(0.5f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    goodImage.action(ScaleTo.$(1.2f * ScreenSizeUtils.scaleX, 1.2f * ScreenSizeUtils.scaleY, 0.3f).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            goodImage.action(ScaleTo.$(1f * ScreenSizeUtils.scaleX, 1f * ScreenSizeUtils.scaleY, 0.2f).setCompletionListener(new OnActionCompleted() {
                                @Override
                                public void completed(Action action) {
                                    root.removeActor(goodImage);
                                }
                            }));
                        }
                    }));
                }
            }));
        }
        for (int i = 0; i < selectedStars.size(); i++) {
            // The i-th star shows (2i + 1) * 5, so the labels of a group add up to the same n * n
            // * 5 as calculateScore: 3 stars show 5, 15 and 25, total 45.
            int sc = (i + i + 1) * 5;
            if (ScreenSizeUtils.scaleX < 1)
                blockScore = new Label("" + sc, new Label.LabelStyle(Assets.get().prim24, Color.WHITE));
            else if (ScreenSizeUtils.scaleX == 1)
                blockScore = new Label("" + sc, new Label.LabelStyle(Assets.get().prim30, Color.WHITE));
            else
                blockScore = new Label("" + sc, new Label.LabelStyle(Assets.get().prim36, Color.WHITE));
            StarActor starActor = selectedStars.get(i);
            // Starts at the star's cell (48 units per cell, 22 offset) and flies to the score
            // number while shrinking to 0.3; the time is (15 - row) * 0.1 s, so row 0 takes 1.5 s
            // and row 9 takes 0.6 s.
            blockScore.x = (22 + starActor.getColumn() * 48) * ScreenSizeUtils.scaleX;
            blockScore.y = (22 + starActor.getRow() * 48) * ScreenSizeUtils.scaleY;
            root.addActor(blockScore);
            final Label label = blockScore;
            blockScore.action(Parallel.$(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - scoreNum.width) / 2, 550 * ScreenSizeUtils.scaleY, (15 - starActor.getRow()) * 0.1f),
                    ScaleTo.$(0.3f, 0.3f, (15 - starActor.getRow()) * 0.1f)).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    root.removeActor(label);
                }
            }));
        }
        // showStageClearIcon guards itself, so reaching the target on later moves shows the icon
        // only once.
        if (score >= Settings.targets[Settings.stage - 1]) {
            showStageClearIcon();
        }
        if (selectedBlockLabel != null)
            root.removeActor(selectedBlockLabel);
        // Cells are nulled here so shiftDown and shiftLeft see the gaps.
        if (selectedStars.size() > 1)
            for (StarActor star : selectedStars) {
                star.destroy();
                stars[star.getRow()][star.getColumn()] = null;
            }
        // A fresh list, so the next onStarClick starts from no selection.
        selectedStars = new ArrayList<StarActor>();

        // shiftDown drops stars into the gaps within each column; shiftLeft then closes columns
        // that became fully empty.
        shiftDown();
        shiftLeft();

        // The level ends when no two orthogonally adjacent stars share a color, including when the
        // grid is empty. The end bonus is added to score right away, while update only animates
        // the shown value afterwards.
        if (checkBlocksFinished()) {
            canPause = false;
            score += calculateBonus();
            root.addActor(bonus);
            bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 520 * ScreenSizeUtils.scaleY, 0.15f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    bonus.action(MoveTo.$((ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bonus.width) / 2, 510 * ScreenSizeUtils.scaleY, 0.15f));
                }
            }));
            // The bonus can carry score over the target, so the check is repeated here to choose
            // LEVEL_UP or GAME_OVER.
            if (score >= Settings.targets[Settings.stage - 1]) {
                showStageClearIcon();
                state = GameState.LEVEL_UP;
            } else {
                state = GameState.GAME_OVER;
            }

            // Leftover stars above the bottom row are queued row by row in alternating direction
            for (int i = 9; i > 0; i--) {
                // Rows 9, 7, 5, 3 and 1 are walked right to left and rows 8, 6, 4 and 2 left to
                // right, so removal snakes down the grid.
                if (i % 2 == 0) {
                    for (int j = 0; j < 10; j++)
                        if (stars[i][j] != null)
                            remainStars.add(stars[i][j]);
                } else {
                    for (int j = 9; j >= 0; j--)
                        if (stars[i][j] != null)
                            remainStars.add(stars[i][j]);
                }
            }
            // Row 0 is kept apart so update can remove it in one step at the end.
            for (int j = 0; j < 10; j++)
                if (stars[0][j] != null)
                    remainBottomStars.add(stars[0][j]);
        }
    }

    /**
     * Resets the saved level and running score so the next game starts at stage 1, and stores and
     * submits score only when it beats bestScore. After a 1 s delay on the bonus label, the
     * game-over image drops from the top to y = 420 in 0.8 s; 1.5 s later state becomes DESTROY,
     * which update turns into the switch to the first screen.
     */
    private void gameOver() {
        ((PopStarApplication) application).getData().putInt("CURRENT_LEVEL", 1);
        ((PopStarApplication) application).getData().putInt("CURRENT_SCORE", 0);
        if (score > bestScore) {
            ((PopStarApplication) application).getData().putInt("BEST_SCORE", score);
            ((PopStarApplication) application).submitScore(score, Settings.stage);
        }
        bonus.action(Delay.$(1.0f).setCompletionListener(new OnActionCompleted() {
            @Override
            public void completed(Action action) {
                if (Settings.soundOn)
                    Assets.get().sound.playSound("gameover");
                gameOver = new CustomImage(new TextureRegion(Assets.get().gameOver));
                gameOver.x = 0;
                gameOver.y = ScreenSizeUtils.DEFAULT_HEIGHT;
                root.add(gameOver);
                gameOver.action(CustomMoveTo.move((ScreenSizeUtils.DEFAULT_WIDTH - gameOver.width) / 2, 420, 0.8f).setCompletionListener(new OnActionCompleted() {
                    @Override
                    public void completed(Action action) {
                        gameOver.action(Delay.$(1.5f).setCompletionListener(new OnActionCompleted() {
                            @Override
                            public void completed(Action action) {
                                state = GameState.DESTROY;
                            }
                        }));
                    }
                }));
            }
        }));
    }

    /**
     * Plays the level-up sequence: after 1 s the image drops in while the particle effect turns
     * on, stays for 2 s, then slides out to the top-right corner. Only when that last move ends is
     * the stage raised, the new stage and score saved, and init called to start the next level.
     */
    private void levelUp() {
        bonus.action(Delay.$(1.0f).setCompletionListener(new OnActionCompleted() {
            @Override
            public void completed(Action action) {
                if (Settings.soundOn)
                    Assets.get().sound.playSound("win");
                levelUp = new CustomImage(new TextureRegion(Assets.get().levelUp));
                levelUp.x = -200;
                levelUp.y = ScreenSizeUtils.DEFAULT_HEIGHT;
                root.add(levelUp);
                showEffect = true;
                levelUp.action(CustomMoveTo.move((ScreenSizeUtils.DEFAULT_WIDTH - levelUp.width) / 2, 300, 0.8f).setCompletionListener(new OnActionCompleted() {
                    @Override
                    public void completed(Action action) {
                        levelUp.action(Delay.$(2.0f).setCompletionListener(new OnActionCompleted() {
                            @Override
                            public void completed(Action action) {
                                levelUp.action(CustomMoveTo.move(ScreenSizeUtils.DEFAULT_WIDTH, ScreenSizeUtils.DEFAULT_HEIGHT, 0.8f).setCompletionListener(new OnActionCompleted() {
                                    @Override
                                    public void completed(Action action) {
                                        root.removeActor(levelUp);
                                        Settings.stage++;
                                        ((PopStarApplication) application).getData().putInt("CURRENT_LEVEL", Settings.stage);
                                        ((PopStarApplication) application).getData().putInt("CURRENT_SCORE", score);
                                        init();
                                    }
                                }));
                            }
                        }));
                    }
                }));
            }
        }));
        // The best score is saved and submitted at once, before the animation, with the stage
        // number not yet raised; bestScore is also updated so the next panel shows it.
        if (score > bestScore) {
            bestScore = score;
            ((PopStarApplication) application).getData().putInt("BEST_SCORE", score);
            ((PopStarApplication) application).submitScore(score, Settings.stage);
        }
    }

    /**
     * Shows the stage-clear image once per level: it runs only while state is neither STAGE_CLEAR
     * nor LEVEL_UP and sets STAGE_CLEAR itself. After 1 s the image shrinks to half the screen
     * scale and moves to (10, 580), both over 0.2 s and started together.
     */
    private void showStageClearIcon() {
        if (state != GameState.STAGE_CLEAR && state != GameState.LEVEL_UP) {
            state = GameState.STAGE_CLEAR;
            if (Settings.soundOn)
                Assets.get().sound.playSound("stageclear");
            stageClear = new CustomImage(new TextureRegion(Assets.get().stageClear));
            stageClear.x = (ScreenSizeUtils.DEFAULT_WIDTH - stageClear.width) / 2;
            stageClear.y = 350;
            root.add(stageClear);
            stageClear.action(Delay.$(1.0f).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action action) {
                    stageClear.action(ScaleTo.$(0.5f * ScreenSizeUtils.scaleX, 0.5f * ScreenSizeUtils.scaleY, 0.2f));
                    stageClear.action(CustomMoveTo.move(10, 580, 0.2f));
                }
            }));
        }
    }

    /**
     * Counts the stars still on the grid and returns 2000 - 20 * count * count, clamped at 0: an
     * empty grid gives 2000, 5 stars give 1500, 10 or more give 0.
     */
    private int calculateBonus() {
        int count = 0;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (stars[i][j] != null)
                    count++;
            }
        }

        int bonus = 2000 - count * count * 20;
        if (bonus <= 0)
            bonus = 0;
        return bonus;
    }

    /**
     * Points for the current selection, n * n * 5: 2 stars give 20, 10 give 500. Reads
     * selectedStars, so it must run before that list is replaced.
     */
    public int calculateScore() {
        return (selectedStars.size() * selectedStars.size() * 5);
    }

    /**
     * Applies gravity: each pass moves any star with an empty cell directly below it down one row,
     * and passes repeat until one moves nothing. Because rows are scanned upward, a falling stack
     * drops one row per pass; a lone star in row 9 over an empty column needs nine moving passes
     * and a tenth that stops.
     */
    private void shiftDown() {
        boolean stop;
        do {
            stop = true;
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    if (stars[i][j] != null) {
                        int p = i - 1;
                        if (p >= 0 && stars[p][j] == null) {
                            swap(i, j, p, j);
                            stop = false;
                        }
                    }
                }
            }
        } while (!stop);
    }

    /**
     * Closes empty columns by moving the nearest non-empty column on the right into each empty
     * one; swapping all ten rows leaves that source column empty for a later k to fill. Example:
     * if columns 2 and 3 are empty, column 4 moves to 2, then column 5 to 3.
     */
    private void shiftLeft() {
        for (int k = 0; k < 10; k++) {
            if (isEmptyColumn(k)) {
                for (int m = k + 1; m < 10; m++) {
                    if (!isEmptyColumn(m)) {
                        for (int l = 0; l < 10; l++) {
                            swap(l, k, l, m);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * True only when all ten cells of the column are null.
     */
    private boolean isEmptyColumn(int col) {
        for (int l = 0; l < 10; l++)
            if (stars[l][col] != null)
                return false;
        return true;
    }

    /**
     * Exchanges two cells of the grid and, for each one that now holds a star, writes its new row
     * and column into the star and calls move(); a null side stays null, so swapping with an empty
     * cell relocates a single star.
     */
    private void swap(int i, int j, int p, int q) {
        StarActor tmp = stars[i][j];
        stars[i][j] = stars[p][q];
        if (stars[i][j] != null) {
            stars[i][j].setRow(i);
            stars[i][j].setColumn(j);
            stars[i][j].move();
        }
        stars[p][q] = tmp;
        if (stars[p][q] != null) {
            stars[p][q].setRow(p);
            stars[p][q].setColumn(q);
            stars[p][q].move();
        }
    }

    /**
     * Returns false as soon as any star has an orthogonal neighbour of the same type, since such a
     * pair is still a valid group; returns true otherwise, including for an empty grid.
     */
    private boolean checkBlocksFinished() {
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (stars[i][j] != null && ((i - 1 >= 0 && stars[i - 1][j] != null && stars[i - 1][j].getType() == stars[i][j].getType())
                        || (i + 1 <= 9 && stars[i + 1][j] != null && stars[i + 1][j].getType() == stars[i][j].getType())
                        || (j - 1 >= 0 && stars[i][j - 1] != null && stars[i][j - 1].getType() == stars[i][j].getType())
                        || (j + 1 <= 9 && stars[i][j + 1] != null && stars[i][j + 1].getType() == stars[i][j].getType())))
                    return false;
        return true;
    }
}
