/*
 * Builds the animated main menu: a background, a title that slides in, then four buttons, a sound
 * toggle, a best-score label and a particle effect. init lays everything out and chains the
 * animations, so the buttons start above the screen and move in only once the title's move ends,
 * and render draws the particle effect only after the new-game button, the slowest, reaches its
 * place. Button clicks play a sound when Settings.soundOn is true and then start or resume a game
 * through the application's stored data, or open the ranking or more-games views. Back or Escape
 * quits the application.
 */
package com.dl.game.popstar.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.dl.game.popstar.PopStarApplication;
import com.dl.game.popstar.assets.Assets;
import com.dl.game.popstar.utils.Settings;
import com.draderix.game.base.BaseApplication;
import com.draderix.game.base.StageScreen;
import com.draderix.game.base.action.CustomMoveTo;
import com.draderix.game.base.ui.CustomButton;
import com.draderix.game.base.ui.CustomImage;
import com.draderix.game.base.utils.ScreenSizeUtils;

public class MenuScreen extends StageScreen {

	/**
	 * Set true by the last intro animation; render draws the particle effect only while this is
	 * true.
	 */
	boolean loadCompleted = false;

	ParticleEffect effect;
	/**
	 * Holds every emitter the effect file defines, while the effect itself keeps only the first.
	 */
	Array<ParticleEmitter> emitters;

	/**
	 * Both sit at the same spot and only one is in the root at a time; clicking one swaps it for
	 * the other.
	 */
	CustomImage soundOn, soundOff;

	public MenuScreen(BaseApplication gameApplication) {
		super(gameApplication);
	}

	/**
	 * Read from stored data in init, 0 when nothing is stored.
	 */
	int bestScore = 0;

	@Override
	protected void init() {
		super.init();

		// Makes the Android back key reach onKeyDown instead of leaving the app directly.
		Gdx.app.getInput().setCatchBackKey(true);
		// Reset on each init so the particle effect waits for the new intro animation.
		loadCompleted = false;

		effect = new ParticleEffect();
		// The particle images are looked up in the menu atlas, so Assets.load must have run before
		// this screen starts.
		effect.load(Gdx.files.internal("data/particle.p"),
				Assets.get().menuTexture);
		effect.setPosition(240 * ScreenSizeUtils.scaleX, 580
				* ScreenSizeUtils.scaleY);
		// Copies the emitter list before clearing it, so only the first emitter stays active in
		// the effect and the others remain in emitters.
		emitters = new Array<ParticleEmitter>(effect.getEmitters());
		effect.getEmitters().clear();
		effect.getEmitters().add(emitters.get(0));

		CustomImage bg = new CustomImage(new TextureRegion(Assets.get().bg));
		root.add(bg);

		soundOn = new CustomImage(new TextureRegion(Assets.get().soundOn));
		soundOn.scaleX = ScreenSizeUtils.scaleX;
		soundOn.scaleY = ScreenSizeUtils.scaleY;
		// Position and scale are multiplied by the screen scale factors, unlike the buttons and
		// title below, which use default-size coordinates.
		soundOn.x = 420 * ScreenSizeUtils.scaleX;
		soundOn.y = 650 * ScreenSizeUtils.scaleY;

		soundOff = new CustomImage(new TextureRegion(Assets.get().soundOff));
		soundOff.scaleX = ScreenSizeUtils.scaleX;
		soundOff.scaleY = ScreenSizeUtils.scaleY;
		soundOff.x = 420 * ScreenSizeUtils.scaleX;
		soundOff.y = 650 * ScreenSizeUtils.scaleY;

		// Neither toggle is added to the root here; the title animation's completion adds
		// whichever one matches Settings.soundOn.
		soundOn.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// Removing before adding keeps just one toggle visible; the flag change is what
				// mutes the button sounds below.
				root.removeActor(soundOn);
				Settings.soundOn = false;
				root.addActor(soundOff);
			}
		});

		soundOff.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				root.removeActor(soundOff);
				Settings.soundOn = true;
				root.addActor(soundOn);
			}
		});

		final CustomButton newgameBtn = new CustomButton(new TextureRegion(
				Assets.get().newGameBtn), new TextureRegion(
				Assets.get().newGameBtnClicked));
		// Centred horizontally and parked at the top edge, so the button stays off screen until
		// its move brings it down; e.g. a 200-wide button on a 480-wide default screen gets x =
		// 140.
		newgameBtn.x = (ScreenSizeUtils.DEFAULT_WIDTH - newgameBtn.width) / 2;
		newgameBtn.y = ScreenSizeUtils.DEFAULT_HEIGHT;
		root.add(newgameBtn);

		final CustomButton continueBtn = new CustomButton(new TextureRegion(
				Assets.get().continueGameBtn), new TextureRegion(
				Assets.get().continueGameBtnClicked));
		continueBtn.x = (ScreenSizeUtils.DEFAULT_WIDTH - continueBtn.width) / 2;
		continueBtn.y = ScreenSizeUtils.DEFAULT_HEIGHT;
		root.add(continueBtn);

		final CustomButton rankingBtn = new CustomButton(new TextureRegion(
				Assets.get().rankBtn), new TextureRegion(
				Assets.get().rankBtnClicked));
		rankingBtn.x = (ScreenSizeUtils.DEFAULT_WIDTH - rankingBtn.width) / 2;
		rankingBtn.y = ScreenSizeUtils.DEFAULT_HEIGHT;
		root.add(rankingBtn);

		final CustomButton moreBtn = new CustomButton(new TextureRegion(
				Assets.get().moreBtn), new TextureRegion(
				Assets.get().moreBtnClicked));
		moreBtn.x = (ScreenSizeUtils.DEFAULT_WIDTH - moreBtn.width) / 2;
		moreBtn.y = ScreenSizeUtils.DEFAULT_HEIGHT;
		root.add(moreBtn);

		CustomImage title = new CustomImage(
				new TextureRegion(Assets.get().title));
		// Starts off the left edge and above the screen, then the move below brings it to y 480 in
		// 0.4 s.
		title.x = -500;
		title.y = ScreenSizeUtils.DEFAULT_HEIGHT;
		root.add(title);

		title.action(CustomMoveTo.move((ScreenSizeUtils.DEFAULT_WIDTH - title.width) / 2, 480, 0.4f)
				.setCompletionListener(new OnActionCompleted() {

					@Override
					public void completed(Action action) {

						if (Settings.soundOn)
							root.addActor(soundOn);
						else {
							root.addActor(soundOff);
						}
						// Targets run from 30 up to 330 in steps of 100 while durations grow from
						// 0.2 s to 0.5 s, so the lowest button lands first and newgame last.
						moreBtn.action(CustomMoveTo.move(
								(ScreenSizeUtils.DEFAULT_WIDTH - moreBtn.width) / 2, 30, 0.2f));
						rankingBtn.action(CustomMoveTo.move(
								(ScreenSizeUtils.DEFAULT_WIDTH - rankingBtn.width) / 2, 130, 0.3f));
						continueBtn.action(CustomMoveTo.move(
								(ScreenSizeUtils.DEFAULT_WIDTH - continueBtn.width) / 2, 230, 0.4f));
						// Only newgame's completion sets loadCompleted, because its 0.5 s move
						// ends after the other three.
						newgameBtn
								.action(CustomMoveTo.move(
										(ScreenSizeUtils.DEFAULT_WIDTH - newgameBtn.width) / 2, 330, 0.5f)
										.setCompletionListener(new OnActionCompleted() {

											@Override
											public void completed(Action action) {
												loadCompleted = true;
											}
										}));
					}
				}));

		newgameBtn.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if (Settings.soundOn) {
					Assets.get().sound.playSound("button");
				}

				// A new game always restarts from stage 1 and stores a zero score before switching
				// to screen 1.
				Settings.stage = 1;

				((PopStarApplication) application).getData().putInt(
						"CURRENT_LEVEL", 1);
				((PopStarApplication) application).getData().putInt(
						"CURRENT_SCORE", 0);

				application.setScreen(application.getNextScreen(1));
			}
		});

		continueBtn.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if (Settings.soundOn) {
					Assets.get().sound.playSound("button");
				}

				// Resumes from the stored level, falling back to 1 when none is saved; the stored
				// score is left as it is.
				Settings.stage = ((PopStarApplication) application).getData()
						.getInt("CURRENT_LEVEL", 1);
				application.setScreen(application.getNextScreen(1));
			}
		});

		moreBtn.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {

				if (Settings.soundOn) {
					Assets.get().sound.playSound("button");
				}

				((PopStarApplication) application).moreGames();
			}
		});

		rankingBtn.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if (Settings.soundOn) {
					Assets.get().sound.playSound("button");
				}

				((PopStarApplication) application).showRanking();
			}
		});

		bestScore = ((PopStarApplication) application).getData().getInt(
				"BEST_SCORE", 0);

		Label bestScoreLabel;

		// Smaller screens get the 18 font, unscaled ones the 24 font and larger ones the 30 font,
		// e.g. scaleX 1.5 picks era30.
		if (ScreenSizeUtils.scaleX < 1)
			bestScoreLabel = new Label("BEST SCORE: " + bestScore,
					new LabelStyle(Assets.get().era18, Color.WHITE));
		else if (ScreenSizeUtils.scaleX == 1)
			bestScoreLabel = new Label("BEST SCORE: " + bestScore,
					new LabelStyle(Assets.get().era24, Color.WHITE));
		else
			bestScoreLabel = new Label("BEST SCORE: " + bestScore,
					new LabelStyle(Assets.get().era30, Color.WHITE));

		// Starts off the left edge and is sent over 1.2 s to the centre of the scaled screen
		// width, from 420 to 430 scaled units up.
		bestScoreLabel.x = -400;
		bestScoreLabel.y = 420 * ScreenSizeUtils.scaleY;

		root.addActor(bestScoreLabel);

		bestScoreLabel.action(CustomMoveTo.$(
				(ScreenSizeUtils.DEFAULT_WIDTH * ScreenSizeUtils.scaleX - bestScoreLabel.width) / 2,
				430 * ScreenSizeUtils.scaleY, 1.2f));

		((PopStarApplication) application).showStickeezAds();
		((PopStarApplication) application).showAds();

		// The flag lives on the application object, so the interstitial shows on the first menu
		// visit only, not when the menu is built again later.
		if (!((PopStarApplication) application).isMenuAds) {
			((PopStarApplication) application).isMenuAds = true;
			((PopStarApplication) application).showInterstitialAds();
		}
	}

	@Override
	protected void render() {
		// The stage is drawn first, so the particle effect lands on top of the menu.
		super.render();

		if (loadCompleted) {
			SpriteBatch spriteBatch = this.getSpriteBatch();
			// The frame's delta time advances the effect as it draws.
			float deltaTime = Gdx.graphics.getDeltaTime();

			spriteBatch.begin();
			effect.draw(spriteBatch, deltaTime);
			spriteBatch.end();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		// Either key quits, and returning true marks it as handled; every other key goes to the
		// base screen.
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			((PopStarApplication) application).exit();
			return true;
		} else
			return super.onKeyDown(keyCode);
	}
}
