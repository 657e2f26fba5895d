/*
 * Drives one board star: it builds a normal and a highlighted image for the star's colour, drops
 * the normal one into its cell, swaps the two on selection, slides or hops the shown one, and on
 * destroy hands a burst animation to a listener. Clicks reach GameScreen.instance only while the
 * game is not paused: a click on the normal image reports its type and cell, and a click on the
 * highlighted one asks for destruction. After selected() or unselected(), isActive records which
 * image is in root.
 */
package com.dl.game.popstar.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.dl.game.popstar.assets.Assets;
import com.dl.game.popstar.screen.GameScreen;
import com.draderix.game.base.action.CustomMoveTo;
import com.draderix.game.base.ui.CustomGroup;
import com.draderix.game.base.ui.CustomImage;
import com.draderix.game.base.utils.ScreenSizeUtils;

public class StarActor {
	OnCompleteListener onDestroyComplete,onDrawComplete;
	CustomGroup root;
	
	CustomImage star,activeStar;
	GameScreen.StarType type;
	/**
	 * Each cell is 48 units square with a 1-unit offset, so column 3 sits at x = 3 * 48 + 1 = 145.
	 */
	int row,column;
	/**
	 * Chooses which image jump() and destroy() act on.
	 */
	boolean isActive = false;
	
	public StarActor(CustomGroup root,int row, int column, GameScreen.StarType type) {
		this.root = root;
		
		this.row       = row;
		this.column    = column;
		this.type      = type;
		
		switch(type){
			case BLUE:
				star       = new CustomImage(new TextureRegion(Assets.get().blue));
				activeStar = new CustomImage(new TextureRegion(Assets.get().blueActive));
				break;
			case GREEN:
				star       = new CustomImage(new TextureRegion(Assets.get().green));
				activeStar = new CustomImage(new TextureRegion(Assets.get().greenActive));
				break;
			case PINK:
				star       = new CustomImage(new TextureRegion(Assets.get().pink));
				activeStar = new CustomImage(new TextureRegion(Assets.get().pinkActive));
				break;
			case RED:
				star       = new CustomImage(new TextureRegion(Assets.get().red));
				activeStar = new CustomImage(new TextureRegion(Assets.get().redActive));
				break;
			case YELLOW:
				star       = new CustomImage(new TextureRegion(Assets.get().yellow));
				activeStar = new CustomImage(new TextureRegion(Assets.get().yellowActive));
				break;
		}

		star.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				if(!GameScreen.instance.isPause)
				GameScreen.instance.onStarClick(StarActor.this.type, StarActor.this.row, StarActor.this.column);
			}
		});
		
		activeStar.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if(!GameScreen.instance.isPause)
				GameScreen.instance.onStarDestroy();
			}
		});
	}
	
	public void draw(){
		// Starts above the board at DEFAULT_HEIGHT plus 100 per row, with odd columns 50 higher,
		// so the stars drop in staggered.
		star.x = column * 48 + 1;
		
		if(column % 2 ==0)
			star.y = ScreenSizeUtils.DEFAULT_HEIGHT + row * 100;
		else
			star.y = ScreenSizeUtils.DEFAULT_HEIGHT + row * 100 + 50;
		
		root.add(star);
		// Duration grows with row and column: row 2, column 3 lands at y = 97 after 0.5 + 0.2 +
		// 0.3 = 1.0 s, and the listener then receives null.
		star.action(CustomMoveTo.move(column * 48 + 1, row * 48 + 1, 0.5f + row * 0.1f + column * 0.1f).setCompletionListener(new OnActionCompleted() {
			
			@Override
			public void completed(Action action) {
				if(onDrawComplete != null)
					onDrawComplete.onComplete(null);
			}
		}));
	}
	
	public void selected(){
		root.removeActor(star);
		activeStar.x = column * 48 + 1;
		activeStar.y = row * 48 + 1;
		root.add(activeStar);
		isActive = true;
	}
	
	public void unselected(){
		root.removeActor(activeStar);
		// The normal image keeps the position it had before selected() was called.
		root.addActor(star);
		isActive = false;
	}
	
	public void move(){
		// Targets are multiplied by the screen scale factors; call this after setRow or setColumn
		// to slide the star into its new cell over 0.3 s.
		star.action(MoveTo.$((column * 48 + 1)* ScreenSizeUtils.scaleX, (row * 48 + 1)* ScreenSizeUtils.scaleY, 0.3f));
	}
	
	public void jump(){
		// Hops 5 scaled units up, then returns to the row's baseline, taking 0.15 s per leg when
		// highlighted and 0.2 s otherwise.
		if(isActive)
			activeStar.action(MoveTo.$(activeStar.x, activeStar.y + 5*ScreenSizeUtils.scaleY, 0.15f).setCompletionListener(new OnActionCompleted() {
				
				@Override
				public void completed(Action action) {
					activeStar.action(MoveTo.$(activeStar.x, (row * 48 + 1)* ScreenSizeUtils.scaleY, 0.15f));
				}
				
			}));
		else
			star.action(MoveTo.$(star.x, star.y + 5*ScreenSizeUtils.scaleY, 0.2f).setCompletionListener(new OnActionCompleted() {
				
				@Override
				public void completed(Action action) {
					star.action(MoveTo.$(star.x, (row * 48 + 1)* ScreenSizeUtils.scaleY, 0.2f));					
				}
				
			}));
			
	}
	
	public void destroy(){
		if(isActive)
			root.removeActor(activeStar);
		else
			root.removeActor(star);
		
		// Building the burst adds its particles to root at once, even when no destroy listener is
		// set, and whoever receives it must call its update() each frame.
		StarAnimate animate = new StarAnimate(type, row, column, root);
		
		if(onDestroyComplete!=null)
			onDestroyComplete.onComplete(animate);
	}

	public GameScreen.StarType getType() {
		return type;
	}

	public void setType(GameScreen.StarType type) {
		this.type = type;
	}

	public int getRow() {
		return row;
	}

	/**
	 * Only stores the value; the image moves to the new cell on the next move().
	 */
	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public OnCompleteListener getOnDrawComplete() {
		return onDrawComplete;
	}

	public void setOnDrawComplete(OnCompleteListener onDrawComplete) {
		this.onDrawComplete = onDrawComplete;
	}

	public OnCompleteListener getOnDestroyComplete() {
		return onDestroyComplete;
	}

	public void setOnDestroyComplete(OnCompleteListener onDestroyComplete) {
		this.onDestroyComplete = onDestroyComplete;
	}
	
	/**
	 * Receives null from draw() and the StarAnimate from destroy().
	 */
	public interface OnCompleteListener{
		public void onComplete(Object result);
	}
}
