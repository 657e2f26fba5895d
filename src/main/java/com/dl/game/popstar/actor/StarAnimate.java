/*
 * Produces the particle burst shown when a star is destroyed. The constructor picks three image
 * sizes by colour and creates 26 particles at the star's cell, and each particle adds its image to
 * root immediately; update(delta) must then be called every frame to move them. Each particle
 * rises until it passes its own height limit, then falls, and it is taken out of root once it
 * leaves the screen to the left, right or bottom. The burst counts as finished only after every
 * particle has been removed.
 */
package com.dl.game.popstar.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.dl.game.popstar.assets.Assets;
import com.dl.game.popstar.screen.GameScreen;
import com.draderix.game.base.ui.CustomGroup;
import com.draderix.game.base.ui.CustomImage;
import com.draderix.game.base.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class StarAnimate {
	GameScreen.StarType type;
	/**
	 * Filled once by the constructor and never shrunk, so removed particles stay in the list.
	 */
	List<FallingStar> stars = new ArrayList<FallingStar>();
	/**
	 * Latches to true; once it is set, update() does no more work.
	 */
	boolean animateFinished = false;
	CustomGroup root;
	int row,column;
	TextureAtlas.AtlasRegion mediumImg,smallImg,tinyImg;

	public StarAnimate(GameScreen.StarType type, int row, int column, CustomGroup root) {
		this.root = root;
		this.row = row;
		this.column = column;
		
		switch (type) {
			case BLUE:
				mediumImg = Assets.get().blueBumMedium;
				smallImg  = Assets.get().blueBumSmall;
				tinyImg   = Assets.get().blueBumTiny;
				break;
			case GREEN:
				mediumImg = Assets.get().greenBumMedium;
				smallImg  = Assets.get().greenBumSmall;
				tinyImg   = Assets.get().greenBumTiny;
				break;
			case PINK:
				mediumImg = Assets.get().pinkBumMedium;
				smallImg  = Assets.get().pinkBumSmall;
				tinyImg   = Assets.get().pinkBumTiny;
				break;
			case RED:
				mediumImg = Assets.get().redBumMedium;
				smallImg  = Assets.get().redBumSmall;
				tinyImg   = Assets.get().redBumTiny;
				break;
			case YELLOW:
				mediumImg = Assets.get().yellowBumMedium;
				smallImg  = Assets.get().yellowBumSmall;
				tinyImg   = Assets.get().yellowBumTiny;
				break;
		}
	
		// Particles are created in pairs that share a height limit and a vertical acceleration but
		// push opposite ways horizontally, so the burst spreads left and right. They start 20
		// units into the cell and at row * 50, with height limits between 20 and 65 above that.
		CustomImage img = new CustomImage(tinyImg);
		// The fifth argument is an acceleration: its x part bends the path sideways the whole
		// time, and its y part is applied with opposite signs while rising and while falling.
		FallingStar star = new FallingStar(column*48+20, row*50, row*50+60, new Vector2(), new Vector2(-200, -900), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+60, new Vector2(), new Vector2(200, -900), img);
		stars.add(star);
		
		img = new CustomImage(smallImg);
		star = new FallingStar(column*48+20, row*50, row*50+50, new Vector2(), new Vector2(-190, -850), img);
		stars.add(star);
		
		img = new CustomImage(smallImg);
		star = new FallingStar(column*48+20, row*50, row*50+50, new Vector2(), new Vector2(190, -850), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+45, new Vector2(), new Vector2(-180, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+45, new Vector2(), new Vector2(180, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+40, new Vector2(), new Vector2(-160, -780), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+40, new Vector2(), new Vector2(160, -780), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+35, new Vector2(), new Vector2(-200, -800), img);
		stars.add(star);
		
		img = new CustomImage(smallImg);
		star = new FallingStar(column*48+20, row*50, row*50+35, new Vector2(), new Vector2(200, -800), img);
		stars.add(star);
		
		img = new CustomImage(mediumImg);
		star = new FallingStar(column*48+20, row*50, row*50+30, new Vector2(), new Vector2(-120, -800), img);
		stars.add(star);
		
		img = new CustomImage(smallImg);
		star = new FallingStar(column*48+20, row*50, row*50+30, new Vector2(), new Vector2(120, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+25, new Vector2(), new Vector2(-100, -800), img);
		stars.add(star);
		
		img = new CustomImage(smallImg);
		star = new FallingStar(column*48+20, row*50, row*50+25, new Vector2(), new Vector2(100, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+65, new Vector2(), new Vector2(-80, -900), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+65, new Vector2(), new Vector2(80, -900), img);
		stars.add(star);
		
		img = new CustomImage(mediumImg);
		star = new FallingStar(column*48+20, row*50, row*50+55, new Vector2(), new Vector2(-70, -800), img);
		stars.add(star);
		
		img = new CustomImage(mediumImg);
		star = new FallingStar(column*48+20, row*50, row*50+55, new Vector2(), new Vector2(70, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+25, row*50, row*50+50, new Vector2(), new Vector2(-50, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+50, new Vector2(), new Vector2(50, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+40, new Vector2(), new Vector2(-40, -700), img);
		stars.add(star);
		
		img = new CustomImage(mediumImg);
		star = new FallingStar(column*48+20, row*50, row*50+40, new Vector2(), new Vector2(40, -700), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+30, new Vector2(), new Vector2(30, -600), img);
		stars.add(star);
		
		img = new CustomImage(smallImg);
		star = new FallingStar(column*48+20, row*50, row*50+30, new Vector2(), new Vector2(-30, -600), img);
		stars.add(star);
		
		img = new CustomImage(mediumImg);
		star = new FallingStar(column*48+20, row*50, row*50+20, new Vector2(), new Vector2(30, -800), img);
		stars.add(star);
		
		img = new CustomImage(tinyImg);
		star = new FallingStar(column*48+20, row*50, row*50+20, new Vector2(), new Vector2(-30, -800), img);
		stars.add(star);
	}

	public void update(float delta){
		if(!animateFinished){
			// Removed particles are still updated, but the burst finishes only once none is left
			// on screen.
			boolean finished = true;
			
			for (FallingStar s : stars) {
				s.update(delta);
				if (!s.isRemoved)
					finished = false;
			}
	
			animateFinished = finished;
		}
	}
	
	public boolean isAnimateFinished() {
		return animateFinished;
	}

	public void setAnimateFinished(boolean animateFinished) {
		this.animateFinished = animateFinished;
	}

	public class FallingStar {
		/**
		 * State 0 is the rising phase; STATE_FALL is entered once the particle climbs above maxY
		 * and is never left.
		 */
		public static final int STATE_FALL = 1;

		public Vector2 position, velocity, gravity;

		float stateTime;
		int state = 0, maxY;
		boolean isRemoved = false;
		CustomImage star;

		/**
		 * The velocity vector is kept and changed in place, so each particle needs its own, as the
		 * constructor above provides with new Vector2().
		 */
		public FallingStar(int x, int y, int maxY, Vector2 velocity, Vector2 gravity, CustomImage star) {
			this.position 	= new Vector2(x, y);
			this.velocity 	= velocity;
			
			this.star = star;
			
			this.star.x = x;
			this.star.y = y;
			
			// As an inner class, the particle adds itself to the enclosing burst's root as soon as
			// it is built.
			root.add(this.star);
			
			this.gravity  = gravity;
			this.state    = 0;
			this.maxY 	  = maxY;
		}

		public void update(float deltaTime) {
			if (state == 0) {
				// Negating the negative gravity y pushes the particle upward: with gravity (200,
				// -900) and delta 0.016, velocity grows by (3.2, 14.4) each frame.
				velocity.add(this.gravity.x * deltaTime, -this.gravity.y * deltaTime);
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				
				if (position.y > maxY)
					state = STATE_FALL;

			} else if (state == STATE_FALL) {
				// The same acceleration with its own sign now takes 14.4 off the vertical speed
				// per such frame, so the particle slows and then falls.
				velocity.add(this.gravity.x * deltaTime, this.gravity.y * deltaTime);
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
			}

			stateTime += deltaTime;
			
			// Motion runs in unscaled units; only the image position is multiplied by the screen
			// scale factors.
			star.x = position.x * ScreenSizeUtils.scaleX;
			star.y = position.y * ScreenSizeUtils.scaleY;
			
			//If star out of screen, remove from root
			if(star.x < -10 || star.x > ScreenSizeUtils.DEFAULT_WIDTH*ScreenSizeUtils.scaleX || star.y < 0){
				// A row-0 particle starting at y = 0 is not removed at once, because the bottom
				// test is strictly below 0.
				root.removeActor(star);
				isRemoved = true;
			}
		}
	}
}
