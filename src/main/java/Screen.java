/*
 * Runs a touch-driven ball game on a full-screen canvas as a state machine keyed by currentState.
 * A worker thread (run) advances the round through SetBALL every SLEEP milliseconds while in
 * STATE_NEWGAME or STATE_MOVE, then requests a repaint. paint calls the draw method for the
 * current state. Those draw methods also store button rectangles, which pointerPressed tests to
 * set focus flags and pointerReleased turns into state changes. Set_random gathers the current
 * level's rows from the enemy, power, user and target tables and hands them to SetLevel, which
 * builds the Ball objects once ReInit_var has cleared the per-round fields. GameScore stores
 * per-level scores, unlocked levels, the chosen theme and a device id, and the inner PostScore
 * thread fetches a top-score list over HTTP and parses it into GameScore for DisplayScoreBoard.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class Screen extends Canvas implements Runnable {

	boolean appEnd = false;

	/**
	 * Second argument to the user ball's moveBall on each tick. It is cleared when a drag walk
	 * finishes, on resume from the pause panel and in ReInit_var.
	 */
	boolean moving = false;
	
	/**
	 * Set by userCheckStrike when the user ball touches an enemy without the magic power;
	 * GameScreen then turns every enemy into an explosion. Cleared on release in STATE_NEWGAME and
	 * in ReInit_var.
	 */
	boolean COLLISION_HAPPENED = false;

	Sound sound = null;
	/**
	 * Third argument to Sound.play: 1 while music is on, 0 after the sound button turns it off in
	 * Draw_settings.
	 */
	int SOUND_VAR = 1;
	int LOOP_VAR = 0;
	/**
	 * soundVar is the sound button's toggle. 0 means music on, 1 means music off (Draw_settings
	 * stops the player each frame), and 2 is a one-frame step back to on that Draw_settings turns
	 * into 0 after restarting playback.
	 */
	int soundVar = 0, soundVar1 = 0;
	int pcntr = 0;

	/**
	 * Low 32 bits of the clock in milliseconds, taken per level in SetLevel. Enemy i gets i * t as
	 * its Ball seed argument, so enemy 0 always gets 0.
	 */
	int t = 0;

	int inc_x = 0, inc_y = 0;
	int CONST = 0;
	int FinalDcount = 0;
	int width, height, fwidth, fheight;

	int halfstar = 0;

	int currentState = 0;

	/**
	 * Derived in SetLevel as area / 50000 + level. On the fixed 360x640 layout that is 230400 /
	 * 50000 = 4, so level 3 gives 7.
	 */
	int level_ball = 0;

	int TotalBall = 0;

	int tblink = 0, bl = 0,found=0;

	int score;
	int lvl_length = 0;
	boolean key_lock = false;
	boolean gover = false;
	boolean press_flg = false, drag_flg = false;
	String tot;

	MIDlet mid;

	/**
	 * Copied from ematch in SetLevel and used to size the enemy array.
	 */
	int noofball;

	/**
	 * Grows by one whenever SetLevel runs for a level divisible by three.
	 */
	int BALL_INC = 1;

	/**
	 * Tick counter that drives the FORCE ramp in run; SetBALL also increments it.
	 */
	int strt_cnt = 0;

	Date dat;

	/**
	 * Ticks elapsed in the current round. SetBALL counts it up to the level's limit in column 7 of
	 * User_ball (100000 in every row), and it feeds the score, the power-ball schedule and the
	 * magic flicker.
	 */
	int time = 0;

	String sr;

	int rel_cnt = 0;

	/**
	 * Enemy balls for the current level, one per matching enemy_ball row, indexed 0..ematch-1.
	 */
	Ball[] b;

	/**
	 * Power balls for the level, one per unit counted in Pcnt; only PowerBall[curr_ball] is moved
	 * and drawn.
	 */
	Ball[] PowerBall;

	Ball buser, btarget;

	boolean movepower = false;
	boolean blink = false;

	boolean drag = false;
	
	/**
	 * Frames since the round ended. SetBALL counts it after a loss or a win, GameScreen uses it to
	 * grow and then shrink the explosions, and ReInit_var zeroes it.
	 */
	int delay = 0;

	/**
	 * Number of enemies in the current level. Set_random appends enemies at this index, so it must
	 * be zero before that call, which ReInit_var ensures.
	 */
	int ematch = 0, Umatch = 0;

	Graphics g;

	boolean node_flag[] = new boolean[59];

	// Power types constant
	static final int UPOWER_SPEED = 1;
	static final int UPOWER_DIAMETER = 2;
	static final int UPOWER_STOP = 3;
	static final int UPOWER_MAGIC = 4;
	/**
	 * Types 5 and 6 set enemy speed to 20 or grow enemy radii, while 1 to 4 set speed 2, shrink
	 * radii, stop enemies or grant magic; the numbers double as column indices into PowerArray.
	 */
	static final int EPOWER_SPEED = 5;
	static final int EPOWER_DIAMETER = 6;

	// define constants for star-rating
	int THREESTAR = 30000;
	/**
	 * StarRating gives three stars from 25000, two and a half from 20000, two from 15000, one and
	 * a half from 10000, one from 5000, and a half star for any positive score below that.
	 */
	int TWOANDHALFSTAR = 25000;
	int TWOSTAR = 20000;
	int ONEANDHALFSTAR = 15000;
	int ONESTAR = 10000;
	int HALFSTAR = 5000;

	int SPEED_FACTOR = 10;
	int RADIUS_FACTOR = 5;
	int DIAMETER_FACTOR = 5;

	/**
	 * Milliseconds that run sleeps between ticks.
	 */
	int SLEEP = 80;
	int inc = 0;

	int TOTAL_NODE = 20;

	/**
	 * Rises and then falls over force_steps ticks in run; linedda resets it when a walk ends.
	 */
	int FORCE = 0;

	int TOTAL_BACKICON = 3;
	/**
	 * Indices of the three pause-panel buttons in icon_f and Back_y.
	 */
	int RESUME = 0, RESTART = 1, GOTOLEVEL = 2;

	int NODE_DIFF = 5;
	// Array for power sequence
	int[][] PowerArray = {

			// level, then the count of each power type 1..6
			{ 1,0,0,0,0,0,0 },
			{ 2,0,0,0,0,0,0 },
			{ 3,0,0,0,0,0,0 },
			{ 4,1,0,0,0,0,0 },
			{ 5,0,1,0,0,0,0 },
			{ 6,0,0,1,0,0,0 },
			{ 7,0,0,0,1,0,1 },
			{ 8,1,0,0,0,1,0 },
			{ 9,0,0,0,1,0,1 },
			{ 10,0,0,0,1,0,1 },
			{ 11,0,1,0,0,1,0 },
			{ 12,1,0,0,0,0,1 },			
			{ 13,0,0,1,0,1,0 },
			{ 14,0,0,0,1,1,0 },
			{ 15,0,1,1,0,1,0 },
			{ 16,1,0,1,0,0,1 },
			{ 17,0,0,1,1,1,0},
			{ 18,0,1,0,1,0,1},
			{ 19,1,1,0,0,1,0 },
			{ 20,0,0,1,1,1,1 },
			{ 21,0,1,1,1,1,0 },			
			{ 23,1,1,0,0,1,1 },
			{ 24,1,0,1,0,1,1 },			
			{ 25,1,0,1,1,1,1 },
			{ 26,1,1,1,1,1,1 },			
	};

	/* Array for enemy ball */
	int[][] enemy_ball = {      

			/* LEVEL XINDEX YINDEX RADIINDEX RADBIGINDEX SPEED DIRECTION */

			{ 1, 50, 50,  3, 54, 7,1}, 
			 
			{ 2, 47, 36, 3, 40, 5,1}, 
			{ 2, 58, 57, 5, 60, 7,-1},

			{ 3, 47, 36, 3, 40, 5,1}, 
			{ 3, 58, 57, 5, 60, 15,-1},  
			{ 3, 70, 72, 4, 30, 8,1}, 

			{ 4, 27, 38, 4, 40, 7,1}, 
			{ 4, 74, 42, 4, 40, 12,-1},  
			{ 4, 49, 62, 4, 40, 7,1},

			{ 5, 44, 21, 7, 40, 15,1}, 

			{ 5, 44, 46, 5, 40, 3,-1},  
			{ 5, 85, 46, 4, 60, 9,1},

			{ 6, 23, 35, 7, 76, 10,1}, 
			{ 6, 52, 52, 7, 52, 7,-1},
			{ 6, 71, 71, 5, 52, 10,1},
			{ 6, 27, 84, 3, 26, 7,1}, 
 
			{ 7, 50, 46, 5, 76, 5,1},  
			{ 7, 50, 46, 5, 26, 3,-1},   
			{ 7, 27, 78, 3, 54, 8,-1},  
			{ 7, 73, 78, 3, 54, 8,1}, 

			{ 8, 45, 36, 5, 40, 5,1}, 
			{ 8, 73, 40, 5, 30, 7,-1},
			{ 8, 58, 62, 5, 60, 5,-1},
			{ 8, 51, 79, 5, 54, 10,1},       

			{ 9, 30, 37, 5, 40, 20,1},  
			{ 9, 70, 41, 5, 40, 15,1}, 
			{ 9, 47, 56, 5, 40, 10,-1},
			{ 9, 66, 79, 5, 40, 12,-1},

			{ 10, 43, 23, 2, 40, 7,1}, 
			{ 10, 35, 41, 2, 40, 8,-1},
			{ 10, 63, 36, 2, 40, 10,1},
			{ 10, 52, 80, 2, 40, 12,1},

			{ 11, 50, 53, 3, 40, 7,1},
			{ 11, 50, 53, 4, 66, 5,-1},  
			{ 11, 50, 53, 5, 91, 2,1},
			{ 11, 80, 88, 4, 29, 10,-1},

			{ 12, 50, 72, 3, 40, 7,1},  
			{ 12, 50, 72, 4, 66, 5,-1},   
			{ 12, 50, 72, 5, 91, 4,1},
			{ 12, 35, 33, 4, 29, 10,-1},   

			{ 13, 50, 53, 4, 40, 9,1},  
			{ 13, 50, 53, 5, 66, 7,-1},   
			{ 13, 50, 53, 6, 91, 5,1},  
			{ 13, 50, 53, 6, 115, 10,-1},

			{ 14, 50, 39, 4, 40, 9,1},  
			{ 14, 50, 39, 6, 66, 7,-1},  
			{ 14, 50, 39, 5, 91, 5,1},  
			{ 14, 50, 39, 6, 115, 3,-1},
			{ 14, 65, 83, 5, 29, 3,-1},  
			{ 14, 65, 83, 4, 58, 7,1},  

			{ 15, 50, 39, 3, 40, 2,1},  
			{ 15, 50, 39, 4, 66, 5,-1},   
			{ 15, 50, 39, 4, 91, 3,1},  
			{ 15, 50, 39, 5, 115, 3,-1},
			{ 15, 65, 83, 4, 29, 2,-1},  
			{ 15, 65, 83, 3, 58, 3,1},

			{ 16, 46, 32, 3, 50, 4,1},  
			{ 16, 55, 53, 4, 72, 5,-1},  
			{ 16, 60, 53, 3, 40, 4,-1},  
			{ 16, 66, 67, 5, 66, 8,1},
			{ 16, 33, 69, 3, 40, 4,-1},
			{ 16, 80, 88, 3, 29, 4,1},

			{ 17, 46, 32, 3, 50, 5,1},  
			{ 17, 55, 53, 2, 72, 7,-1},   
			{ 17, 60, 53, 2, 40, 7,-1},   
			{ 17, 66, 67, 5, 66, 9,1},   
			{ 17, 33, 69, 3, 40, 5,-1},  
			{ 17, 80, 88, 3, 29, 5,1}, 

			{ 18, 46, 32, 3, 50, 5,1},   
			{ 18, 55, 53, 3, 72, 9,-1},  
			{ 18, 60, 53, 5, 40, 9,-1},
			{ 18, 66, 67, 5, 66, 7,1},
			{ 18, 33, 69, 3, 40, 5,-1},
			{ 18, 82, 45, 3, 29, 5,1},

			{ 19, 46, 32, 3, 50, 5,1},   
			{ 19, 55, 53, 3, 72, 9,-1},  
			{ 19, 60, 53, 5, 40, 9,-1},
			{ 19, 66, 67, 5, 66, 7,1},
			{ 19, 33, 83, 3, 40, 5,-1},
			{ 19, 82, 45, 3, 29, 5,1},  
			
			{ 20, 46, 32, 3, 50, 5,1},   
			{ 20, 55, 53, 3, 72, 9,-1},  
			{ 20, 60, 53, 5, 40, 12,-1},
			{ 20, 66, 67, 5, 66, 7,1},
			{ 20, 33, 69, 3, 40, 5,-1},
			{ 20, 82, 45, 3, 29, 5,1},

			{ 21, 18, 72, 3, 29, 10,1}, 
			{ 21, 43, 74, 3, 29, 10,-1}, 
			{ 21, 61, 82, 3, 29, 10,1},
			{ 21, 81, 87, 3, 29, 10,-1}, 
			
			{ 21, 32, 58, 3, 29, 7,1}, 
			{ 21, 50, 61, 3, 29, 7,-1}, 
			{ 21, 70, 70, 3, 29, 7,1}, 
			
			{ 21, 18, 42, 3, 29, 5,1}, 
			{ 21, 43, 44, 3, 29, 5,-1}, 
			{ 21, 61, 50, 3, 29, 5,1}, 
			{ 21, 81, 55, 3, 29, 5,-1},  
			
			{ 22, 18, 72, 3, 29, 5,1}, 
			{ 22, 43, 74, 3, 29, 5,-1}, 
			{ 22, 61, 82, 5, 29, 5,1},
			{ 22, 81, 87, 3, 29, 5,-1}, 
			{ 22, 32, 58, 3, 29, 10,1}, 
			{ 22, 50, 61, 5, 29, 10,-1}, 
			{ 22, 70, 70, 3, 29, 10,1}, 
			{ 22, 18, 42, 3, 29, 9,1}, 
			
			{ 22, 43, 44, 5, 29, 9,-1}, 
			{ 22, 61, 50, 3, 29, 9,1}, 
			{ 22, 81, 55, 3, 29, 9,-1},
		
			{ 23, 18, 72, 3, 29, 10,1}, 
			{ 23, 43, 74, 3, 29, 5,-1},
			{ 23, 61, 82, 3, 29, 10,1},
			{ 23, 81, 87, 3, 29, 5,-1}, 
			
			{ 23, 32, 58, 3, 29, 10,1}, 
			{ 23, 50, 61, 3, 29, 5,-1}, 
			{ 23, 70, 70, 3, 29, 10,1}, 
			{ 23, 18, 42, 3, 29, 5,1}, 
			
			{ 23, 43, 44, 3, 29, 10,-1},
			{ 23, 61, 50, 3, 29, 5,1}, 
			{ 23, 81, 55, 3, 29, 10,-1},
			
			{ 24, 18, 72, 2, 29, 5,1}, 
			{ 24, 43, 74, 2, 29, 5,-1},
			{ 24, 61, 82, 2, 29, 5,1},
			{ 24, 81, 87, 2, 29, 5,-1}, 
			
			{ 24, 32, 58, 2, 29, 7,1}, 
			{ 24, 50, 61, 2, 29, 7,-1}, 
			{ 24, 70, 70, 2, 29, 7,1}, 
			{ 24, 18, 42, 2, 29, 7,1}, 
			
			{ 24, 43, 44, 2, 29, 9,-1},
			{ 24, 61, 50, 2, 29, 9,1}, 
			{ 24, 81, 55, 2, 29, 9,-1},
			{ 24, 34, 28, 2, 29, 5,1},
			{ 24, 54, 31, 2, 29, 5,-1},
			{ 24, 72, 39, 2, 29, 5,1},
			
			{ 25, 18, 72, 2, 29, 5,1}, 
			{ 25, 43, 74, 2, 29, 5,-1},
			{ 25, 61, 82, 3, 29, 5,1},
			{ 25, 81, 87, 3, 29, 5,-1}, 
			
			{ 25, 32, 58, 2, 29, 7,1}, 
			{ 25, 50, 61, 2, 29, 7,-1}, 
			{ 25, 70, 70, 2, 29, 7,1}, 
			{ 25, 18, 42, 3, 29, 7,1}, 
			
			{ 25, 43, 44, 3, 29, 9,-1},
			{ 25, 61, 50, 2, 29, 9,1}, 
			{ 25, 81, 55, 2, 29, 9,-1},
			{ 25, 34, 28, 2, 29, 5,1},
			{ 25, 54, 31, 2, 29, 5,-1},
			{ 25, 72, 39, 3, 29, 5,1}, 

	};

	/* Array for target ball */
	int[][] target_ball = {

			/* LEVEL, XINDEX, YINDEX, RADIINDEX */
			{ 1, 85, 14, 15 }, { 2, 85, 14, 15 }, { 3, 85, 14, 15 },
			{ 4, 85, 14, 15 }, { 5, 85, 14, 15 },

			{ 6, 50, 95, 13 }, { 7, 50, 95, 13 }, { 8, 50, 95, 13 },
			{ 9, 50, 95, 13 }, { 10, 50, 95, 13 },

			{ 11, 70, 94, 10 }, { 12, 70, 94, 10 }, { 13, 70, 94, 10 },
			{ 14, 70, 94, 10 }, { 15, 70, 94, 10 },

			{ 16, 16, 94, 10 }, { 17, 16, 94, 10 }, { 18, 16, 94, 10 },
			{ 19, 16, 94, 10 }, { 20, 16, 94, 10 },

			{ 21, 12, 92, 15 }, { 22, 12, 92, 15 }, { 23, 12, 92, 15 },
			{ 24, 12, 92, 10 }, { 25, 12, 92, 10 },

	};

	/* Array for user ball */
	int[][] User_ball = {

			/* LEVEL, XINDEX ,YINDEX ,RADII,RADBIGINDEX,SPEED,DIRECTION,TIME */

			{ 1, 18, 85, 3, 26, 5,1,100000},

			{ 2, 18, 85, 3, 26, 5,1,100000}, 
			
			{ 3, 18, 85, 3, 40, 5,1,100000}, 
			
			{ 4, 18, 85, 3, 40, 5,1,100000},

			{ 5, 18, 85, 3, 40, 5,1,100000}, 

			{ 6, 68, 16, 3, 36, 8,1,100000}, 

			{ 7, 50, 16, 3, 36, 8,1,100000}, 
			
			{ 8, 25, 16, 3, 36, 8,1,100000}, 

			{ 9, 44, 16, 3, 36, 8,1,100000},

			{ 10, 21, 17, 3, 36, 8,1,100000},

			{ 11, 18, 16, 3, 27, 8,1,100000},
			
			{ 12, 18, 16, 3, 27, 8,1,100000},
			
			{ 13, 18, 16, 3, 27, 8,1,100000},
			
			{ 14, 18, 16, 3, 27, 8,1,100000},
			
			{ 15, 82, 16, 3, 27, 8,1,100000},
			
			{ 16, 82, 16, 3, 27, 8,1,100000},
			
			{ 17, 82, 16, 3, 27, 8,1,100000},
			
			{ 18, 82, 16, 3, 27, 8,1,100000},
			
			{ 19, 82, 16, 3, 27, 8,1,100000},
			
			{ 20, 82, 16, 3, 27, 8,1,100000},
			
			{ 21, 86, 16, 2, 29, 5,1,100000},
			
			{ 22, 86, 16, 2, 29, 10,1,100000},
			
			{ 23, 86, 16, 2, 43, 5,1,100000},
			
			{ 24, 86, 16, 3, 27, 10,1,100000},
			
			{ 25, 86, 16, 3, 15, 10,1,100000}

	};

	/**
	 * Score per level, indexed by the level number (1..25) rather than from zero. It is recomputed
	 * every live tick by scoreCalc and cleared by ReInit_var.
	 */
	int[] Level_score;

	int Total_score = 0;
	int High_score = 0;

	/**
	 * Entry counts parsed from the last score reply, each capped at MAX_NODE_URL / 2 = 5. When
	 * both are zero, DisplayScoreBoard shows the failure text.
	 */
	int flistlength, glistlength;
	int img_cnt = 1;

	int lag = 0;
	int nod_sel=0;
	int drag_cnt=0;
	boolean ok_flag = false;
	boolean visible = true;

	boolean bnewgame = false, bhighscore = false, bsoundon = false,

	bsoundoff = false, bquit = false, bresume = false;

	int[] starty2, tar_x, tar_y;

	int[] rand, Uball_x, Uball_y, Uball_speed, Uball_rad, Ueball_rad,

	Uball_dir, ball_x, arr_y, ball_y, ball_speed, eball_rad,

	eBig_rad, UBig_rad, ball_dir;

	/**
	 * One-based level. Table rows are read at curr_level - 1, while Level_score and the lock
	 * arrays use it directly.
	 */
	int curr_level = 1;
	/**
	 * Point the user ball walks toward in STATE_MOVE, taken from the last press.
	 */
	int press_x = 0, press_y = 0;

	boolean level1, level2, level3, level4, level5;

	boolean flip = false, backselect = false, gameover = false;

	int top, stck;

	int ani_cnt = 0;

	int ani_cnt1 = 0, ani_cnt2 = 0, ani_cnt3 = 0, ani_cnt4 = 0;

	Image[] flip_img, copy;

	private StringItem item;

	int count = 0;

	Random random, ran;

	int orcasel, ang1;

	int Rel_x = 0, Rel_y = 0;

	int[] arrx, arry;

	// one slot past the sixth power: curr_ball rests at Pcnt once every window has passed
	boolean[] PowerFlag = new boolean[7];
	public static final int BUFFER_SIZE = 3;
	int x_int = 0;
	int y_int = 0;
	int z_int = 0;

	/**
	 * Pixels per call that MovePowerBall adds to the power coordinates on each axis.
	 */
	int INC_Y = 1;
	int INC_X = 1;
	int[] Array_sel = new int[5];

	/**
	 * Power arrays of length 20. entry_no, Var_case, PX and PY are indexed by power ball
	 * 0..Pcnt-1; power_type and Power_count by position in the list of types present; LPower by
	 * type 1..6; PRad and PDiam by type minus one.
	 */
	int[] entry_no, Var_case, InitUpx, InitUpy, PRad, PDiam, PX, PY, LPower,

	power_type, Power_count, x, y, angle;

	int cntr = 0;
	int power_blink = 0;
	/**
	 * Index of the power ball currently in play; GameScreen picks it from the elapsed time and
	 * ReInit_var returns it to 0.
	 */
	int curr_ball = 0;
	int lag1 = 0;
	int getcount = 0, getcount1 = 0;
	/**
	 * Enemies are drawn only on ticks where time is a multiple of this, so 2 makes them skip every
	 * other tick during the magic power.
	 */
	int flicker_period = 0;
	/**
	 * Back button rectangle, rewritten by whichever screen draws the button and hit-tested in
	 * pointerPressed.
	 */
	int back_x = 0, back_y = 0, back_w = 0, back_h = 0;
	boolean gcompl = false;
	/**
	 * Index of the sound button in set_flg and sett_y.
	 */
	int SOUND = 0;

	/**
	 * Settings button indices. The loops run menu from 0 to TOTAL_ICON inclusive, which covers the
	 * four buttons SOUND, HELP, BACKGROUND and HSCORE.
	 */
	int TOTAL_ICON = 3, HELP = 1, BACKGROUND = 2, HSCORE = 3;
	/**
	 * Column indices shared by the enemy_ball, User_ball and target_ball rows.
	 */
	int XINDEX = 1, YINDEX = 2, RADIINDEX = 3, RADBIGINDEX = 4, SINDEX = 5,
			DIRINDEX = 6;
	/**
	 * Device id generated once and kept in high-score slot 27; it is appended to every score
	 * request.
	 */
	int Mob_id=0;
	/**
	 * Screen that help and the score board return to; the value 100 makes HelpScreen draw nothing.
	 */
	int PreviousState = 0;
	

	// Game States

	static final int GAME_ID = 1;

	static final int STATE_SPLASH = 1;

	static final int STATE_LOGO = 0;

	static final int STATE_MENU = 2;

	static final int STATE_NEWGAME = 3;

	static final int STATE_RESUME = 30;

	static final int STATE_PAUSE = 40;

	static final int STATE_HIGHSCORE = 69;

	static final int STATE_SOUNDON = 5;

	static final int STATE_SOUNDOFF = 6;

	static final int STATE_QUIT = 7;

	static final int STATE_COMPLETE = 17;
	
	static final int GAME_OVER = 18;

	static final int STATE_MOVE = 19;

	/**
	 * Upper bound of the level loops and of the check that hides the next-level action; the level
	 * tables hold 25 rows.
	 */
	static int MAX_LEVEL = 25;
	static final int STATE_SETTING = 50;
	static final int SELECT_LEVEL = 55;
	static final int STATE_BGROUND = 56;
	static final int BACK_FROMGAME= 57;
	static final int STATE_HELP= 58;
	/**
	 * Half of it, 5, is both the NumberOfData sent to the score service and the cap on each parsed
	 * list.
	 */
	static final int MAX_NODE_URL = 10;

	static final int STATE_NOT_CONNECTED = 60;
	static final int GLOBAL = 61;
	static final int FACEBOOK = 62;

	int anim = 0;

	/**
	 * Passed to each enemy's moveBall. The STOP power sets it for its window, and a collision sets
	 * it so the explosions stay in place.
	 */
	public boolean enemies_stopped = false;

	/**
	 * True from get_urldata until the score board's OK is released; Connecting and the texts on
	 * the complete screen depend on it.
	 */
	public boolean is_conn = false;

	public Image final_img = null;

	/**
	 * Text form of the last score reply; String.valueOf turns a missing reply into the text null.
	 */
	public String final_str = "null";

	boolean is_done = false;

	/**
	 * Set when a PostScore is built and cleared once its reply is parsed.
	 */
	boolean is_keylock = false;

	boolean is_download = false;

	public Image[] down_image;

	/**
	 * get_urldata sets req_no to 1. PostScore fetches only when req_no is 1 and req_type is 1, and
	 * then sets req_no to 3.
	 */
	public int req_no, req_type;

	/**
	 * 1 while a diameter power is still changing enemy radii. GameScreen then draws a red ring
	 * around each enemy and waits for this to drop before picking the next power ball.
	 */
	int inpower = 0;
	/**
	 * Set to 1 once a power has run, so the restore branch in GameScreen runs after it expires;
	 * ReInit_var clears it.
	 */
	int power_ran = 0;
	int download_count = 0;
	String[] GName, GScore, FName, FScore, SplitName,m_name_esc, m_url;

	PostScore ps;
	int scoretype = 0;

	// POWER COUNTER

	int powerlag = 0;


	// position of the star rating on the level complete screen
	int starx = 0;
	int stary = 0, stary1 = 0;

	int PVar = 0;
	
	/**
	 * Persistent store. The code uses high-score slots 1..25 for levels and slot 27 for the device
	 * id, lock slots 1..25 for levels and 26..28 for the theme, and top-five slots for the score
	 * board.
	 */
	GameScore gs;
	
	AFont fstrip;
	
	/**
	 * Press flags for the menu's settings, exit and play buttons, acted on at release.
	 */
	boolean flag_set = false, flag_exit = false, flag_play = false;

	int set_cntr = 0;

	int play_x = 0, play_y = 0,play_h=0;

	int set_x = 0, set_y = 0, set_w = 0, set_h = 0;

	int exit_x = 0, exit_y = 0, exit_w = 0, exit_h = 0;
	
	Image goal, star1, star2,
	
	powerImage, strip03, Hscore, focusscore, twistlogo,helpimage,
	
	ball, menutitle, userball, bg, blast, ast1, ast2, ast3, ast4,
	
	planet, topBar, helpbox, iconstrip, levelbar,levelfont,
	
	menubg,menupopup,playbutton,playhelp,popup,star,level,splash,
	
	Logo, menubox, menubar, selectionbar,Score,
	
	highscore, back,

	newgame, soundon, soundoff, playagain,complete,Gameover,

	backshow, bottombar, healthbox, quit,resume_game;


	/**
	 * fbook selects which list tab DisplayScoreBoard shows. lvl_lock[k] is true once level k is
	 * done, and the constructor sets lvl_lock[0] so level 1 is always playable. The focus arrays
	 * mark the last pressed button until the release handles it.
	 */
	boolean fbook=true, Global=false,

	play = false, exit = false,

	icon_f[] = new boolean[5],

	bg_flag[] = new boolean[3], bg_focus[] = new boolean[2],

	back_flag = false, set_flg[] = new boolean[5],

	lvl_lock[] = new boolean[27],

	lico_focus[] = new boolean[5],

	lvl_focus[] = new boolean[26];
	
	int gb_x=0,gb_y=0,fb_x=0,fb_y=0,Back_x,FSc[]=new int[10],

	GSc[]=new int[10],

	Back_y[] = new int[5],gamescore=0;

	int Bg_icox[]=new int[2],Bg_icoy=0,

	bg_x[] = new int[3], bg_y = 0, bg_w = 0, bg_h = 0,LICON_W=0,

	LICON_H=0,

	LVL_X[], LVL_Y[], ly_cnt = 0,lvl_w=0,lvl_h=0,
	 LICON_X[],

	LICON_Y = 0,
	
	n=0,tcount=0,Pcnt=0,
	
	PDia_cnt,
	
	Pspeed_cnt = 0,
	
	Pstop_cnt,
	
	PMagic_cnt=0,
	
	star_cnt = 0,
	
	set_cnt=0,
	
	Xlock_cnt=0,Ylock_cnt=0;
	/**
	 * Every layout position and hit rectangle is computed from these fixed sizes.
	 */
	int screenWidth =360;
	int screenHeight =640;          

	/**
	 * Worked values for 360x640: startx = 84, starty = 37, starty1 = 64, conn_y = 213 + 30 + 10 =
	 * 253, conn_x = 180, setty = 520. EBall_Radius maps enemy radius codes 2..7 to 7..24 pixels,
	 * and UBall_Radius maps user codes 2 and 3 to 12 and 15.
	 */
	int DIFF = 24, INC = 10, startx = screenWidth * 4 / 17,
			
	starty = screenHeight / 17, starty1 = screenHeight * 1 / 10,
	
	BUTT_DIFF = 10, ICON_DIFF = 65, ICON_WIDTH=68,ICON_IMGDIFF=91,
	
	SETT_DIFF = 120,
	
	LVL_DIFF = 72, LICON_DIFF = 65, BG_DIFF = 20,SCORE_DIFF=30,
	
	conn_y=(screenHeight/3)+SCORE_DIFF+BUTT_DIFF,
	
	conn_y1=(screenHeight/3)+SCORE_DIFF+BUTT_DIFF,
	
	conn_x=(screenWidth/2),Dsc_x=0,Dsc_y=0,
	
	sett_x = 2, setty = screenHeight - SETT_DIFF, sett_y[],

	EBall_Radius[] = { 7, 12, 15, 18,21,24 }, 
	
	UBall_Radius[] = {12, 15, 18 },
	
	TARGET_RADIUS=34,
	
	inmagic=0;

	/**
	 * Theme backgrounds indexed by img_cnt; these initializers load before the constructor body
	 * runs.
	 */
	Image[] bground = { Image.createImage("/bg1.png"),
			
			Image.createImage("/bg2.png"), Image.createImage("/bg3.png") };

	/**
	 * Theme thumbnails drawn on the theme screen, in the same order as bground.
	 */
	Image[] bgIcon = { Image.createImage("/bgicon1.png"),
	
			Image.createImage("/bgicon2.png"), Image.createImage("/bgicon3.png") };
	
	int betweenX=0;
	int betweenY=0;
	int ok_x=0,OK_Y=0,ok_y=0;
	boolean help_focus=false;
	
	int force_steps=0;
	int bg_blink=0,lvl_cntr=0,anim_cntr=0,ani_x=0;
	
	/**
	 * px and ico_x are the slide-in offsets of the pause panel and its buttons; pointerReleased
	 * resets them to -100 and -200 each time the panel opens.
	 */
	int GAP=65,help_cnt=0,PDIFF=10,px=-100;
	int ico_x=-200;
	
	int inloop=0,splash_cntr=0,f_x=0,f_y=0,p_x=0,p_y=0,play_w=150;
	
	String splitname[]=new String[5];
	static Hashtable vservConfigHashTable;

	
	Screen(int w, int h, MIDlet mid) throws IOException {

		this.mid = mid;		

		sound = new Sound();
		
		if(gs==null)
		{
			
			gs=new GameScore();
			
			// A zero in slot 27 means no id has been stored yet, so a random one in 1..1000000000
			// is generated and saved; the read below picks it up either way.
			if(gs.getHighScore(27)==0)
			{
				Mob_id = GenerateRandomNumber(1, 1000000000);
				gs.setHighScore(27, Mob_id, " ");
			}
		}
		
		gs.getLevelLock(1);

		fstrip=new AFont();
		
		Mob_id = gs.getHighScore(27);
		
		// Theme slots 26..28 are checked in order and the last one set wins; with none set,
		// img_cnt keeps its initial 1.
		for(int bgunlock=0;bgunlock<3;bgunlock++)
		{
			if(gs.getLevelLock(26+(bgunlock)))
			{
				img_cnt=bgunlock;
			}
		}

		lvl_lock[0] = true;

		setFullScreenMode(true);
		
		// Images must be loaded before star1 is measured below.
		load_gameRes();

		// Starts the stars three star widths left of the middle; for a 20-pixel star that is 180 -
		// 60 = 120.
		starx = screenWidth / 2 - (3 * star1.getWidth());

		stary = screenHeight / 3;
		tar_x = new int[400];
		tar_y = new int[400];

		arr_y = new int[10];

		// Fifty slots per enemy array; Set_random writes one per enemy row of the level, and the
		// table holds at most fourteen rows for any level.
		ball_x = new int[50];
		ball_y = new int[50];
		ball_speed = new int[50];
		eball_rad = new int[50];
		eBig_rad = new int[50];
		ball_dir = new int[50];

		Level_score = new int[50];

		sett_y = new int[5];

		LVL_X = new int[26];
		LVL_Y = new int[26];
		LICON_X = new int[5];

		// Power arrays sized 20, while PowerArray allows at most six power balls per level.
		entry_no = new int[20];
		Var_case = new int[20];
		InitUpx = new int[20];
		InitUpy = new int[20];
		PRad = new int[20];
		PDiam = new int[20];
		PX = new int[20];
		PY = new int[20];
		LPower = new int[20];
		power_type = new int[20];
		Power_count = new int[20];

		// The sound button starts at the bottom settings slot, 640 - 120 = 520.
		sett_y[SOUND] = setty;

		currentState = STATE_SPLASH;
	}

	/**
	 * Builds Ball objects from the arrays Set_random filled: ematch enemies, the user ball and
	 * target from the level's table rows, and totalcount power balls. The fifth Ball argument
	 * tells the kinds apart: 1 for an enemy, 0 for the user, 3 for a power ball, 2 for the target.
	 */
	public void SetLevel(int lvl, int[] ball_x, int[] ball_y, int[] speed,

			int[] eradius, int[] bigEradius, int pwidth, int pheight,

			int[] PCase, int[] PCount, int[] PowerType, int totalcount,

			int[] px, int[] py) {

		if (lvl % 3 == 0) {
			BALL_INC++;
		}

		level_ball = pwidth * pheight / 50000 + lvl;

		noofball = ematch;

		// Ninety percent of each dimension, so 360 and 640 give 324 and 576.
		fwidth = pwidth - (pwidth / 10);
		fheight = pheight - (pheight / 10);

		// Sized from ematch, so ReInit_var and Set_random must have run for this level first.
		b = new Ball[noofball];

		PowerBall = new Ball[totalcount];

		dat = new Date();
		// Casting getTime to int keeps only its low 32 bits, which may be negative.
		t = (int) dat.getTime();

		// Setting enemy balls//
		for (int i = 0; i < ematch; i++) {
			// Enemy direction comes from the ball_dir field, which Set_random fills alongside the
			// arrays passed in.
			b[i] = new Ball(ball_x[i], ball_y[i], pwidth, pheight, 1, i
					* t, eradius[i], bigEradius[i], speed[i],ball_dir[i],-1, -1, -1, -1);
		}

		// setting User Ball //
		if (User_ball[curr_level - 1][RADIINDEX] == 2 || User_ball[curr_level - 1][RADIINDEX] == 3) {

			// The table row is overwritten in place, so a code of 2 or 3 becomes 12 or 15 pixels
			// once. Later calls for the same level see the pixel value and skip the mapping.
			User_ball[curr_level - 1][RADIINDEX] = UBall_Radius[User_ball[curr_level - 1][RADIINDEX] - 2];
		}

		// Radius arguments follow the enemies' order: the RADBIGINDEX column first and the pixel
		// radius second.
		buser = new Ball(User_ball[curr_level - 1][XINDEX],
				User_ball[curr_level - 1][YINDEX], pwidth, pheight, 0, 1,
				User_ball[curr_level - 1][RADBIGINDEX], User_ball[curr_level - 1][RADIINDEX],
				User_ball[curr_level - 1][SINDEX],
				User_ball[curr_level - 1][DIRINDEX], -1, -1, -1, -1);

		// Setting Power Balls //
		for (int i = 0; i < totalcount; i++) {
			// Power balls use 41 for both radius arguments, the width of one power sprite cell,
			// and carry their entry case, count and type.
			PowerBall[i] = new Ball(px[i], py[i], pwidth, pheight, 3, 1, 41,
					41, 0, 0, PCase[i], PCount[i], PowerType[i], totalcount);
		}

		// Setting Target Ball //
		btarget = new Ball(target_ball[curr_level - 1][XINDEX],
				target_ball[curr_level - 1][YINDEX], pwidth, pheight, 2, 0, 0,
				TARGET_RADIUS, 0, 0, -1, -1, -1, -1);

		betweenX = buser.x*1000;
	}

	/**
	 * Takes one movement step for every enemy, for the user ball and, while curr_ball is below
	 * Pcnt, for the current power ball. Any exception is dropped so the tick goes on.
	 */
	public void moveBall() {
		try {
			for (int i = 0; i < ematch; i++) {
				b[i].moveBall(0,enemies_stopped);
			}

			buser.moveBall(1,moving);
			if (curr_ball < Pcnt) {
				PowerBall[curr_ball].MovePower(movepower);
			}
		} catch (Exception e) {

		}
	}

	// one generator for every pick: fresh ones seeded by the clock in the same millisecond repeat
	static Random rnd = new Random();

	/**
	 * Returns a value in min..max inclusive by taking the magnitude of the next int modulo the
	 * range size; for (0, 11), the remainder after division by 12 gives 0..11.
	 */
	public static int GenerateRandomNumber(int min, int max) {
		int val = Math.abs(rnd.nextInt());
		
		if (val < 0)
		{
			val = -val;
		}
		return ((val % (max - min + 1)) + min);
	}

	/**
	 * Tests each unordered pair once, because j starts at i and skips i itself. When b[i] reports
	 * a strike with b[j], only b[j] reverses direction.
	 */
	public void compCheckStrike() {
		for (int i = 0; i < ematch; i++) {

			for (int j = i; j < ematch; j++) {

				if (j != i) {
					if (b[i].checkStrike(b[j].bx, b[j].by, b[j].bradius, 0) == 1) {
						if (b[j].direction == -1) {
							b[j].direction = 1;

						} else {
							b[j].direction = -1;
						}
					}
				}
			}

		}
	}

	/**
	 * Returns 1 for the first enemy the user ball touches and 0 if there is none. A hit under the
	 * magic power still returns 1 but leaves COLLISION_HAPPENED false.
	 */
	public int userCheckStrike() {

		int hit = 0;

		for (int i = 0; i < ematch; i++) { 
			hit = buser.checkStrikeUser(b[i].bx, b[i].by, b[i].bradius, 1);
		
			if (hit == 1) {
			
				if(inmagic==0)
				{
					COLLISION_HAPPENED=true;
				}
				else
				{
					COLLISION_HAPPENED=false;
				}
				return hit;
			}

		}
		return hit;
	}

	/**
	 * Returns the target ball's strike result against the user ball, passing the enemy sprite
	 * height as the last argument.
	 */
	public int userTargetCheck() {

		return btarget.checkStrikeTarget(buser.bx, buser.by, buser.bradius,

		ball.getHeight());
	}

	/**
	 * Precondition: curr_ball is below Pcnt, which SetBALL checks. A hit raises
	 * PowerFlag[curr_ball], which starts the power in GameScreen.
	 */
	public int userPowerCheck() {

		int hit = PowerBall[curr_ball].checkStrikePower(buser.bx, buser.by, buser.bradius

		, 1);

		if (hit == 1) {
			PowerFlag[curr_ball] = true;
		}

		return hit;

	}

	/**
	 * Integer score from the round's time limit over elapsed ticks: with a limit of 100000, 40
	 * ticks give 2500 * 10 = 25000 and 200 ticks give 5000. SetBALL raises time before calling
	 * this, so the divisor is at least 1.
	 */
	public void scoreCalc(Graphics g) {
		Level_score[curr_level] = (User_ball[curr_level - 1][7] / time) * 10;
	}

	/**
	 * Places the user ball directly, without the stepwise walk that linedda performs.
	 */
	public void moveUserBall(int x, int y, Graphics g) {
		buser.x = x;
		buser.y = y;
	}
	/**
	 * Draws the help popup with its OK button, whose rectangle pointerPressed tests; nothing is
	 * drawn while PreviousState is 100.
	 */
	public void HelpScreen(Graphics g)
	{
		if(PreviousState!=100)
		{
			// The OK button straddles the popup's bottom edge, with its top half a button height
			// above that edge.
			ok_y=(screenHeight/2)-(popup.getHeight()/2);
		
			g.drawImage(popup, (screenWidth/2)-(popup.getWidth()/2), (screenHeight/2)-(popup.getHeight()/2), 0);
			g.drawImage(helpimage, (screenWidth/2)-(popup.getWidth()/2)+(2*BUTT_DIFF),(screenHeight/2)-(popup.getHeight()/2)+(2*BUTT_DIFF), 0);
		
			if(!help_focus)
			{
				g.drawRegion(iconstrip,186,0,68,iconstrip.getHeight(),0,
						
						(screenWidth/3)+BUTT_DIFF,ok_y+popup.getHeight()-(iconstrip.getHeight()/2), 0);
			}
			else
			{
				g.drawRegion(iconstrip,254 ,0,68,iconstrip.getHeight(),0,(screenWidth/3)+BUTT_DIFF,
						ok_y+popup.getHeight()-(iconstrip.getHeight()/2), 0);
			}
		
			g.drawRegion(iconstrip,800 ,0,37,iconstrip.getHeight(),0,(screenWidth/3)+(2*BUTT_DIFF),
					ok_y+popup.getHeight()-(iconstrip.getHeight()/2), 0);
		
			ok_x=(screenWidth/3)+BUTT_DIFF;
			OK_Y=ok_y+popup.getHeight()-(iconstrip.getHeight()/2);
		}
	}

	/**
	 * Moves the user ball one step toward (x2, y2) per call, re-aiming from its current position
	 * each time. The step is ten pixels along the longer axis, with the shorter axis scaled to
	 * match, and cntr counts calls. From (100, 100) to (160, 130): dx is 60 and dy 30, so each
	 * call moves by (10, 5). After six calls the ball is at (160, 130); the seventh finds steps 0
	 * against cntr 6 and ends the walk.
	 */
	void linedda(int x1, int y1, int x2, int y2) {

		int dx = x2 - x1;

		int dy = y2 - y1;

		int steps, x, y;

		int xincrement, yincrement;

		xincrement = 0;

		yincrement = 0;
		

		x = x1;

		y = y1;

		// steps is the larger of |dx| and |dy|
		if (Math.abs(dx)>Math.abs(dy)) 
			steps = Math.abs(dx); 
		else 
			steps = Math.abs(dy);
		
		// With the ball already on the target, steps is 0, so the division throws and both
		// increments become 0.
		try {

			xincrement = (dx * 10) / (steps);

			yincrement = (dy * 10) / (steps);

		} catch (ArithmeticException e) {

			xincrement = 0;

			yincrement = 0;

		}

		if (cntr <= steps) {

			x = x + xincrement;

			y = y + yincrement;

			cntr++;

			// A step that would leave the screen margin is not applied, but cntr still counts it,
			// so the walk still ends.
			if (x > (buser.radius / 2)

					&& x < (screenWidth - (buser.radius / 2) + 5)

					&& y > (buser.radius / 2)

					&& y < (screenHeight - (buser.radius / 2))) {

				buser.x = x;

				buser.y = y;

			}

		}

		else {

			// Walk finished: the counters and FORCE reset and play returns to STATE_NEWGAME.
			cntr = 0;
			FinalDcount=0;
			drag_cnt=0;
			FORCE=0;

			moving = false;

			currentState = STATE_NEWGAME;

		}

	}

	/**
	 * Runs one game tick while the round is live: move, bounce enemies, check the power ball, run
	 * the loss and win tests, then advance the clock and score. After the round ends it only
	 * counts delay and changes state. gcompl together with gover marks a loss; gover alone marks a
	 * win.
	 */
	public void SetBALL(int st) {

		if (!gover) {

			moveBall();
			rel_cnt++;
			compCheckStrike();

			if (curr_ball < Pcnt) {

				userPowerCheck();
			}

			// Enemy contact is tested before the target, so touching both on one tick counts as a
			// loss.
			if (userCheckStrike() == 1&&inmagic!=1) {

				gover = true;
				gcompl = true;
				// With music on the clip plays; with music off the MIDI player is stopped instead.
				if (SOUND_VAR == 1)
					PlaySound("GameOver.mid", 1);

				else {
					try {
						sound.midiPlayer.stop();
					} catch (MediaException e) {

						e.printStackTrace();
					}
				}

			}

			else if (userTargetCheck() == 1) {
				if (SOUND_VAR == 1)
					PlaySound("level_complete.mid", 1);
				else {
					try {
						sound.midiPlayer.stop();
					} catch (MediaException e) {

						e.printStackTrace();
					}
				}

				gover = true;

			}

			// Reaching the time limit in column 7 ends the round as a loss.
			if ((time != User_ball[curr_level - 1][7])) {
				time++;

			} else {
				gover = true;
				gcompl = true; // GAME lose

			}

			strt_cnt++;
			scoreCalc(g);
		}

		if (gcompl) {
			// About 40 ticks after a loss the round is reset and the game-over screen opens.
			delay++;
			if (delay > 40) {
				ReInit_var();

				currentState=GAME_OVER;
			}
		}

		if (gover && !gcompl) {
			delay++;

			// Saved on each tick of the 50-tick wait. Level_score is no longer recomputed once
			// gover is set, so the same value is passed each time.
			gs.setHighScore(curr_level, Level_score[curr_level], " ");

			if (delay > 50) {

				// Unlocking this level makes the next one selectable, because Select_level and
				// pointerPressed test lvl_lock of the previous level.
				lvl_lock[curr_level] = true;
				gs.setLevelLock(curr_level, lvl_lock[curr_level]);

				// ReInit_var zeroes Level_score for the level after the save above, so
				// STATE_COMPLETE reads scores back from GameScore.
				ReInit_var();

				currentState = STATE_COMPLETE;

			}
		}

	}

	/**
	 * Game loop of the worker thread, which never exits. Each pass advances the round when in
	 * play, updates FORCE, sleeps SLEEP milliseconds and requests a repaint.
	 */
	public void run() {

		while (true) {
			if (currentState == STATE_NEWGAME || currentState == STATE_MOVE) {

				SetBALL(1);

			}

			try {

				strt_cnt++;

				// FORCE rises by one per tick during the first half of force_steps ticks and falls
				// during the second half. strt_cnt also advances in SetBALL, so during play it
				// climbs by two per tick. It is reset to 0 when a drag is released in STATE_MOVE.
				if (strt_cnt > 0 && strt_cnt < force_steps / 2) {
					FORCE++;
				} else if (strt_cnt > force_steps / 2 && strt_cnt <= force_steps) {
					FORCE--;
				}

				Thread.sleep(SLEEP);
				// repaint only queues a paint; paint runs later on the UI thread and reads the
				// fields this thread has just advanced.
				repaint();

			}

			catch (InterruptedException e) {

			}

		}

	}

	/**
	 * Sums the stored scores of levels 1 through curr_level; at level 3 that is slots 1, 2 and 3.
	 */
	public void Totalscore() {
		
		Total_score = 0;
		for (int i = 0; i < curr_level; i++)
		{
			
			Total_score=Total_score+gs.getHighScore(i + 1);
			
		}
		
	}
	
	/**
	 * Theme picker: three thumbnails in a row across the popup, two buttons below them and a
	 * blinking outline around the current theme. Thumbnail and button positions are stored for
	 * pointerPressed.
	 */
	public void DrawBground(Graphics g) {

		int iconx = (screenWidth / 2) - (popup.getWidth() / 2) + 10;
		int icony = (screenHeight / 2) - (popup.getHeight() / 5);
		int icoFocusx=(screenWidth/3);
		int icoFocusy=(screenHeight/2)-(popup.getHeight()/2)+popup.getHeight()-(iconstrip.getHeight()/2);

		g.drawImage(bground[img_cnt], 0, 0, 0);
		g.drawImage(popup, (screenWidth / 2) - (popup.getWidth() / 2),
		
				(screenHeight / 2) - (popup.getHeight() / 2), 0);

		fstrip.drawString(g, "Change Theme", screenHeight/8,
		
				(screenHeight / 2) - (popup.getHeight() / 2)+BG_DIFF, 0,
				
				Graphics.HCENTER);

		for (int k = 0; k < 3; k++) {
			g.drawImage(bgIcon[k], iconx, icony, 0);

			bg_x[k] = iconx;
			bg_y = icony;

			// Each thumbnail sits one thumbnail width plus 20 pixels right of the previous one.
			iconx = iconx + bgIcon[0].getWidth() + BG_DIFF;

			// Two buttons: k = 0 keeps the theme, k = 1 drops back to theme 0.
			if (k < 2) {

				// A pressed button is not drawn until the release clears its focus.
				if (!bg_focus[k]) {
					g.drawRegion(iconstrip,186 ,0,68,iconstrip.getHeight(),0,
							
							icoFocusx+BG_DIFF,icoFocusy, 0);
				}

				
				Bg_icox[k]=icoFocusx;
				Bg_icoy=icoFocusy;
				
				
				// The buttons are LICON_DIFF = 65 pixels apart.
				icoFocusx=icoFocusx+LICON_DIFF;
				
			}

		}

		bg_blink++;
		
		// The outline shows on every other frame.
		if(bg_blink%2==0)
		{
			g.drawRect(bg_x[img_cnt], icony, bgIcon[0].getWidth(),bgIcon[0].getHeight());
		}

		// Check mark drawn over the first button.
		g.drawRegion(iconstrip, 800, 0, 37, iconstrip.getHeight(), 0,
				
				Bg_icox[0]+(2*BG_DIFF),Bg_icoy+BG_DIFF/3, 0);

	}

	/**
	 * While the PostScore thread is busy, draws a spinner with "Fetching Score" and locks input.
	 * Once the thread finishes, input is unlocked and the score board opens, unless ps.conn_state
	 * is STATE_CONNECTION.
	 */
	public void Connecting(Graphics g, int cny) {

		// In settings, the background and popup are redrawn over the buttons while a fetch is
		// active.
		if (currentState == STATE_SETTING && is_conn) {
			g.drawImage(bground[img_cnt], 0, 0, 0);
			g.drawImage(popup, (screenWidth / 2) - (popup.getWidth() / 2),
					(screenHeight / 2) - (popup.getHeight() / 2), 0);
		}

		if (is_conn) {
			if (!ps.is_connecting) {
				key_lock = false;

				if(ps.conn_state !=PostScore.STATE_CONNECTION  )
				{
					currentState = STATE_HIGHSCORE;
				}
				
			} else {
				key_lock = true;
				
				// download_count cycles through 0..5, one value per frame.
				download_count++;
				if (download_count > 5) {
					download_count = 0;
				}
				g.drawRegion(strip03, 94, 0, 105, strip03.getHeight(), 0,
						screenWidth / 3, cny, 0);

				fstrip.drawString(g,"Fetching Score", (screenWidth/3)-(3*BUTT_DIFF),cny+(3*SCORE_DIFF), 0,Graphics.HCENTER);

				// Cases 0 and 1 have empty blocks with no break, so they fall through into case 5.
				// Values 0, 1 and 5 draw the same spinner frame, and 2, 3 and 4 draw one each.
				switch (download_count) {
				case 0: {
				}
				case 1: {

				}
				case 5: {

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0, conn_x - (SCORE_DIFF)-8, cny + (SCORE_DIFF / 2)
									+ 2, 0);

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0, conn_x-8,cny + (SCORE_DIFF / 2)- 2, 0);
					break;

				}
				case 2: {

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0, conn_x -(SCORE_DIFF)-10, cny + (SCORE_DIFF / 2)
									+ 5, 0);

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0, conn_x-10,cny + (SCORE_DIFF / 2)+ 1, 0);
					break;

				}
				case 3: {

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0, conn_x -(SCORE_DIFF)-5, cny + (SCORE_DIFF / 2)
									+ 8, 0);

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0, conn_x-5,cny + (SCORE_DIFF / 2)+ 3, 0);
					break;

				}
				case 4: {

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0,conn_x -(SCORE_DIFF)+2, cny + (SCORE_DIFF / 2)
									+ 4, 0);

					g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59,
							0, conn_x - 2,cny + (SCORE_DIFF / 2), 0);
					break;

				}
				}

			}
		}

	}

	/**
	 * Dispatches on currentState; states without a case, such as STATE_LOGO, draw nothing.
	 */
	public void paint(Graphics g) {

		switch (currentState) {

		case STATE_SPLASH:
			Draw_splashlogo(g);
			break;

		case STATE_MENU:

			DrawMainscreen(g);

			break;

		case STATE_NEWGAME:

			GameScreen(g);
			break;

		case STATE_COMPLETE:

			Level_Complete(g);
			
			// Connecting runs after the complete screen so its spinner draws on top.
			Connecting(g, conn_y);
			break;

		case GAME_OVER:
			
			GameOver(g);
			break;

		case STATE_MOVE:

			GameScreen(g);
			// The walk advances only while the round is live; delay starts counting once the round
			// ends.
			if(delay<=0)
			{
				linedda(buser.x, buser.y, press_x, press_y);
			}
			break;

		case STATE_SETTING:

			Draw_settings(g);

			Connecting(g, conn_y1);
			break;

		case SELECT_LEVEL:

			Select_level(g);

			break;

		case STATE_BGROUND:

			DrawBground(g);

			break;

		case BACK_FROMGAME:
			
			BackFromGame(g);
			break;
			
		case STATE_HELP:
			
			HelpScreen(g);
			break;
			
		case STATE_HIGHSCORE:

			DisplayScoreBoard(g);
			break;
		}

	}

	/**
	 * Draws the 25 level buttons five per row, 72 pixels apart from (5, 100), so level 7 sits at
	 * (77, 172). A cell shows its number if the previous level is unlocked and a lock icon
	 * otherwise, plus stars when a score is saved. The positions stored in LVL_X and LVL_Y feed
	 * pointerPressed.
	 */
	public void Select_level(Graphics g) {

		int Lvl_x = 5, Lvl_y = 100;
		LOOP_VAR=0;
		
		PlaySound("menu.mid",0);
		
		g.drawImage(bground[img_cnt], 0, 0, 0);
		
		fstrip.drawString(g, "Select Level", (screenWidth/4),10, 0,Graphics.HCENTER);

		for (int i = 1; i < MAX_LEVEL+1; i++) {

			// Lock state is reread from the store on every frame.
			lvl_lock[i] = gs.getLevelLock(i);

			if (!lvl_focus[i]) {
				g.drawRegion(iconstrip, 324, 0, 65, iconstrip.getHeight(), 0,
						Lvl_x, Lvl_y, 0);
			}

			else {
				// The focused cell and the stars below are placed from LVL_X and LVL_Y as stored
				// on the previous frame, since those are written later in this pass.
				g.drawRegion(iconstrip, 949, 0, 65, iconstrip.getHeight(), 0,
						LVL_X[i], LVL_Y[i], 0);
			}
			if (gs.getHighScore(i) > 0) {
				StarRating(g, gs.getHighScore(i), LVL_X[i]+(star1.getWidth()/2), LVL_Y[i]+iconstrip.getHeight()-(2*star1.getHeight()));
			}
			
			// a level is playable once the previous one is unlocked
			if (lvl_lock[i - 1]) {

				fstrip.drawString(g, i + "", Lvl_x + (LVL_DIFF / 3),Lvl_y + (LVL_DIFF / 6),0, Graphics.HCENTER);
			} else {
				g.drawRegion(iconstrip, 401, 0, 65, iconstrip.getHeight(), 0,
						Lvl_x, Lvl_y, 0);
			}
			LVL_X[i] = Lvl_x;
			LVL_Y[i] = Lvl_y;

			Lvl_x = Lvl_x + LVL_DIFF;

			// After every fifth level, x returns to 5 and y moves down one row.
			if (i % 5 == 0) {
				Lvl_x = 5;

				ly_cnt = i;

				Lvl_y = Lvl_y + LVL_DIFF;

			}

			if(!back_flag)
			{
				g.drawRegion(iconstrip,0,0,91,iconstrip.getHeight(),0,
						0,screenHeight-(SETT_DIFF/2), 0);
			}
			else
			{
				g.drawRegion(iconstrip,93,0,91,iconstrip.getHeight(),0
						,0,screenHeight-(SETT_DIFF/2), 0);
			}

			g.drawRegion(iconstrip,565,0,39,iconstrip.getHeight(),0
					
					,20,screenHeight-(iconstrip.getHeight()), 0);
			
		}

		// Back button rectangle for pointerPressed.
		back_x = 0;
		back_y = screenHeight - (SETT_DIFF / 2);
		back_w = 91;
		back_h = iconstrip.getHeight();
		
		lvl_w=65;
		lvl_h=iconstrip.getHeight();
	
	}

	/**
	 * Picks the user sprite cell by the stored radius, 12, 15 or 18, each cell twice the radius
	 * wide; any other radius draws nothing. The sprite's top-left corner is the center minus
	 * bradius.
	 */
	public void Draw_User(Graphics g) {

		switch (buser.rad_store) {

		case 12: {

			g.drawRegion(userball, 0, 0, 24, userball.getHeight(), 0,
			
			buser.bx - buser.bradius, buser.by - buser.bradius, 0);
			break;
		}

		case 15: {

			g.drawRegion(userball,26, 0, 30, userball.getHeight(), 0,
			
			buser.bx - buser.bradius, buser.by - buser.bradius, 0);
			break;
		}

		case 18:

		{
			g.drawRegion(userball,58, 0, 36, userball.getHeight(), 0,
			
			buser.bx - buser.bradius, buser.by - buser.bradius, 0);
			break;

		}

		}

	}

	/**
	 * Uses the same scheme as Draw_User for enemies: radii 7 to 24 with cells 14 to 48 pixels
	 * wide, matching EBall_Radius.
	 */
	public void Draw_enemy(Graphics g, int i) {
		
		switch (b[i].rad_store) {

		case 7: {
			g.drawRegion(ball, 0, 0, 14, ball.getHeight(), 0,
			
			b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
			break;
		}

		case 12: {
			g.drawRegion(ball,16, 0, 24, ball.getHeight(), 0,
			
			b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
			break;
		}

		case 15: {
			g.drawRegion(ball,41, 0, 30, ball.getHeight(), 0,
			
			b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
			break;
		}

		case 18:

		{
			g.drawRegion(ball,73, 0, 36, ball.getHeight(), 0,
			
			b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
			break;
		}
		case 21: {

			g.drawRegion(ball,111,0, 42, ball.getHeight(), 0,
			
			b[i].bx-b[i].bradius,b[i].by-b[i].bradius, 0);
			break;
		}

		case 24: {

			g.drawRegion(ball,156,0, 48, ball.getHeight(), 0,
			
			b[i].bx-b[i].bradius,b[i].by-b[i].bradius, 0);
			break;
		
		}

		}

	}

	public void Draw_power(Graphics g) {

	}

	/**
	 * Draws a play frame and also runs the power effects. While a picked-up power is active every
	 * enemy gets its change, and after the power expires the restore branch undoes it. It then
	 * draws explosions or enemies, the HUD and back button, picks the next power ball from the
	 * elapsed time and draws that ball.
	 */
	public void GameScreen(Graphics g) {

		

		g.drawImage(bground[img_cnt], 0, 0, 0);

		// Target sprite, 68 pixels wide, which is twice TARGET_RADIUS.
		g.drawRegion(ball,206, 0, 68, ball.getHeight(), 0,
		btarget.px,btarget.py, 0);
		
		// The power logic and the user ball drawing sit inside the enemy loop, so they run once
		// per enemy.
		for (int i = 0; i < ematch; i++) {

				if (PowerFlag[curr_ball]) {

					power_ran = 1;

					// powerlag counts frames since the power was picked up, advancing once per
					// frame at enemy 0 and returning to 0 once the flag is cleared.
					if (i <= 0) {

						powerlag++;

					}

					// Effects last 80 frames. Radius powers change each enemy by one pixel per
					// frame for the first 20 frames, 20 pixels in all.
					if (powerlag <= 80) {

						if (power_type[curr_ball] == UPOWER_SPEED) {
							b[i].speed = 2;

						} else if (power_type[curr_ball] == UPOWER_DIAMETER) {
							
							if (powerlag <= 20) {
								inpower = 1;
								b[i].radius--;
							} else {
								inpower = 0;
							}
						}

						else if (power_type[curr_ball] == UPOWER_STOP) {

							enemies_stopped = true;
						}

						else if (power_type[curr_ball] == UPOWER_MAGIC) {

							inmagic=1;
						}

						else if (power_type[curr_ball] == EPOWER_SPEED) {
							
							b[i].speed = 20;
						
						} else if (power_type[curr_ball] == EPOWER_DIAMETER) {
							
							if (powerlag <= 20) {
								inpower = 1;
								b[i].radius++;
							} else {
								inpower = 0;
							}
							
						}

					}

					else {

						// At expiry, clearing the flag hands the following frames to the restore
						// branch.
						PowerFlag[curr_ball] = false;
						pcntr = 0;

					}

				} else {

					powerlag = 0;
					power_blink = 0;
					// power_ran remembers that a power ran, so after it expires each enemy is
					// restored. Speed goes back to speed1, a shrunk radius grows back up to
					// diameter and a grown one shrinks back down; STOP and MAGIC are switched off.
					if (power_ran == 1) {
						
						
						if (power_type[curr_ball] == UPOWER_SPEED) {
							
							b[i].speed = b[i].speed1;

						} else if (power_type[curr_ball] == UPOWER_DIAMETER) {
							
							// Shrunk radii grow back one pixel per frame until they reach
							// diameter. inpower stays 1 meanwhile, which holds off the next power
							// ball.
							if (b[i].radius < b[i].diameter) 
							{
								inpower = 1;
								b[i].radius++;
								
							} else 
							{
								inpower = 0;
							}
							
						}

						else if (power_type[curr_ball] == UPOWER_STOP) {

							enemies_stopped = false;
						}

						else if (power_type[curr_ball] == UPOWER_MAGIC) {

							inmagic=0;
						}

						else if (power_type[curr_ball] == EPOWER_SPEED) {
							
							b[i].speed = b[i].speed1;
						
						} else if (power_type[curr_ball] == EPOWER_DIAMETER) {
							
							if (b[i].radius > b[i].diameter) 
							{
								inpower = 1;
								b[i].radius--;
								
							} else 
							{
								inpower = 0;
							}
							
						}

					}
					

				}

			if (!gcompl) {
				g.setColor(0, 255, 0);
	
				// Green ring drawn around the user ball's x and y, with the sprite drawn from bx
				// and by.
				g.drawArc(buser.x - buser.radius, buser.y - buser.radius,
						
						2 * buser.radius, 2 * buser.radius, 0, 360);
	
				Draw_User(g);
			}
			// Red rings mark enemies while a radius power is changing them.
			if (inpower == 1) {
				g.setColor(255, 0, 0);
	
				g.drawArc(b[i].x - b[i].radius, b[i].y - b[i].radius,
						
						2 * b[i].radius, 2 * b[i].radius, 0, 360);
			}
		}

		
		// A collision turns every enemy into an explosion and sets enemies_stopped to halt them; the
		// STOP power uses the same flag.
		if(COLLISION_HAPPENED)
		{
			if(inmagic!=1){
			for (int i = 0; i < ematch; i++) {
				
				b[i].BALL_STATE=Ball.STATE_EXPLOSION;
				enemies_stopped=true;
			}
			}
		}
		
		// The explosion radius grows by 4 per frame while delay is at most 20, then shrinks by 4
		// per frame.
		for (int i = 0; i < ematch; i++) {
				if(b[i].BALL_STATE==Ball.STATE_EXPLOSION)
				{
					
					if (delay<=20)
						b[i].explosion_radius+=4;
					else
						b[i].explosion_radius-=4;
				}
		}
		for (int i = 0; i < ematch; i++) {
			if(b[i].BALL_STATE==Ball.STATE_BALL)
			{
				// enemy balls flicker while the magic power is active
				if (inmagic==1)
				{					
					flicker_period=2;
				}
				else
				{
					flicker_period=1; 
				}
				// With flicker_period 1 every frame draws the enemy; with 2, only frames where
				// time is even do.
				if(time%flicker_period==0)
					Draw_enemy(g, i);
				
			}
			else
			{
				
				// The explosion color alternates between red and yellow with the parity of delay.
				if((delay%2)==0)
					g.setColor(200, 0, 0);
				else
					g.setColor(255, 250, 0);
				
				g.fillArc(b[i].bx-b[i].explosion_radius,

				b[i].by-b[i].explosion_radius,

				2*b[i].explosion_radius,2*b[i].explosion_radius, 0, 360);
			}
		}
		
		fstrip.drawString(g, "Score:"+Level_score[curr_level], (screenWidth/2),5, 20,Graphics.HCENTER);
		fstrip.drawString(g, "Level:"+curr_level, 2,5, 20,Graphics.HCENTER);

		if (!back_flag) {
			g.drawRegion(iconstrip,0,0,91,iconstrip.getHeight(),0,
					screenWidth-back_w,screenHeight-(SETT_DIFF/2)+10, 0);
		}
		else {
			g.drawRegion(iconstrip,93,0,91,iconstrip.getHeight(),0
					,screenWidth-back_w,screenHeight-(SETT_DIFF/2)+10, 0);
		}

		g.drawRegion(iconstrip,565,0,39,iconstrip.getHeight(),0
				,screenWidth-back_w+25,screenHeight-(SETT_DIFF/2)+10, 0);

		// Rectangle stored after drawing, for pointerPressed in STATE_NEWGAME and STATE_MOVE.
		back_w = 91;
		back_x = screenWidth-back_w;
		back_y = screenHeight-(SETT_DIFF/2)+10;
		back_h = iconstrip.getHeight(); 

		// pick the active power ball by elapsed time, once no power runs and the enemies are
		// restored from the last one (enemy 0 a frame after the others)
		if (curr_ball < Pcnt && powerlag == 0 && inpower == 0 && b[0].speed == b[0].speed1) {
			// Each window is 200 ticks wide with open ends. At exactly 200, 400 and so on, or past
			// 1400, no branch matches and curr_ball keeps its value.
			if (time < 200) {
				curr_ball = 0;
			} else if (time > 200 && time < 400) {
				curr_ball = 1;

			} else if (time > 400 && time < 600) {

				curr_ball = 2;
			} else if (time > 600 && time < 800) {

				curr_ball = 3;
			} else if (time > 800 && time < 1000) {

				curr_ball = 4;
			} else if (time > 1000 && time < 1200) {
				curr_ball = 5;
			} else if (time > 1200 && time < 1400) {
				curr_ball = 6;
			}
			lag1++;
		}

		// For the first 20 frames of a power, the ball is hidden on every other frame while
		// movepower is on. After that, movepower goes off and the ball is parked at x = 720, off
		// the 360-wide screen.
		if (PowerFlag[curr_ball]) {
			power_blink++;

			if (power_blink % 2 == 0 && powerlag <= 20) {

				blink = true;

				movepower = true;

			}

			else {
				blink = false;

				if (powerlag > 20) {

					movepower = false;
					inc++;

					// move the used power ball off screen
					PowerBall[curr_ball].px = 2*screenWidth;
				}
			}

		}

			// Chooses the sprite cell by power type; each cell is 41 wide, at offsets 0, 42, 84,
			// 126, 168 and 252. The ball is hidden on blink frames and after the round ends.
			if (!blink&&!gover) {
				switch (power_type[curr_ball]) {
					case UPOWER_SPEED:

						g.drawRegion(powerImage,0
								,0
								,41
								,powerImage.getHeight(),0
								,PowerBall[curr_ball].px,
							
							PowerBall[curr_ball].py, 0);

						break;

					case UPOWER_DIAMETER:

						g.drawRegion(powerImage,84
								,0
								,41
								,powerImage.getHeight(),0
								,PowerBall[curr_ball].px,
							
							PowerBall[curr_ball].py, 0);

						break;

					case UPOWER_STOP:

						g.drawRegion(powerImage,252
								,0
								,41
								,powerImage.getHeight(),0
								,PowerBall[curr_ball].px,
							
							PowerBall[curr_ball].py, 0);

						break;				
						
					case UPOWER_MAGIC:

						g.drawRegion(powerImage,168
								,0
								,41
								,powerImage.getHeight(),0
								,PowerBall[curr_ball].px,
							
							PowerBall[curr_ball].py, 0);

						break;

					case EPOWER_SPEED:

						g.drawRegion(powerImage,42
								,0
								,41
								,powerImage.getHeight(),0
								,PowerBall[curr_ball].px,
							
							PowerBall[curr_ball].py, 0);

						break;
					
					case EPOWER_DIAMETER:

						g.drawRegion(powerImage,126
								,0
								,41
								,powerImage.getHeight(),0
								,PowerBall[curr_ball].px,
							
							PowerBall[curr_ball].py, 0);

						break;
					
				}

			}

			// On a win StarRating writes only its word, since stars are drawn only while gover is
			// false.
			if (gover && !gcompl) {
				StarRating(g, Level_score[curr_level], screenWidth/3, 100);
			}
	
	}

	/**
	 * Acts on the flags and focus marks that pointerPressed set, so buttons fire on release; each
	 * case clears what it used.
	 */
	public void pointerReleased(int x, int y) {

		switch (currentState) {

		case STATE_MENU: {

			// The exit button ends the MIDlet at once.
			if (exit) {

				exit = false;

				mid.notifyDestroyed();

				return;
			}

			if (flag_play) {
				currentState = SELECT_LEVEL;
				lag = 0;
				flag_play = false;
			}

			if (flag_set) {
				lag = 0;
				// The settings buttons are laid out again from the bottom at 640 - 120 = 520, one
				// per frame as lag climbs from 0.
				setty = screenHeight - SETT_DIFF;
				currentState = STATE_SETTING;
				set_cntr = 1;

				flag_set = false;

			}

		}
			break;

		case STATE_COMPLETE:
			for (int j = 0; j < 5; j++) {
				if (lico_focus[j]) {

					if (j == 0) {
						lico_focus[0] = false;
						
						currentState=SELECT_LEVEL;

					} else if (j == 1) {

						lico_focus[1] = false;
						// Replay needs no ReInit_var here, because SetBALL ran it when the round
						// ended.
						Set_random();
						currentState = STATE_NEWGAME;
					}

					else if (j == 2) {

						lico_focus[2] = false;
						curr_ball = 0;
						// On the last level, the next-level button only clears its focus.
						if (curr_level != MAX_LEVEL) {
							
							curr_level++;
							Set_random();
							currentState = STATE_NEWGAME;
						}
					}

					else if (j == 3) {
						
						req_type=1;
						
						lico_focus[3] = false;

						PreviousState=STATE_COMPLETE;

						// Asks the score service for five entries, sending the total score and the
						// device id; PostScore parses the reply for the score board.
						String c_url = "http://www.scores.example/scoreservice/facebookservice.php?screenType=3"+"&score="

						+(Total_score)+ "&gameid=" + GAME_ID + "&mobID=" + Mob_id+ "&NumberOfData="+ MAX_NODE_URL/2;
		
						get_urldata(c_url);

					}

					else if (j == 4) {

						// Opens the post page through the platform with the total score and device
						// id; the game stays in this state.
						String c_url="http://www.scores.example/scoreservice/facebookservice.php?screenType=1&score="
						
						+Total_score+"&gameid="+GAME_ID+
						
						"&mobID="+Mob_id+" ";
						try {
							mid.platformRequest(c_url);
						} catch (ConnectionNotFoundException e) {
							e.printStackTrace();
						}
						lico_focus[4] = false;
					}

				}
			}
			break;

		case GAME_OVER:
			for (int j = 0; j < 2; j++) {
				if (lico_focus[j]) {

					if (j == 0) {
						lico_focus[0] = false;
						
						currentState=SELECT_LEVEL;

					} else if (j == 1) {

						lico_focus[1] = false;
						Set_random();
						currentState = STATE_NEWGAME;
					}

				}
			}
			
			break;  

		case STATE_NEWGAME:
			
			COLLISION_HAPPENED=false;
			
			// Releasing the back button opens the pause panel and resets its slide-in offsets.
			if(back_flag)
			{
				gover=false;
				px=-100;
				ico_x=-200;
				
				currentState=BACK_FROMGAME;
				back_flag=false;
				press_flg=false;
			}
			
			// A press in the play area starts the walk toward the press point, and the drag count
			// is kept in FinalDcount.
			if(press_flg)
			{
				currentState=STATE_MOVE;
				FinalDcount=drag_cnt;
				press_flg=false;
			}
			
			break;

		case STATE_MOVE:
			
			{
				PlaySound("menu.mid",0);
				// A release that arrives while walking returns play to STATE_NEWGAME and zeroes
				// strt_cnt, which restarts the FORCE ramp in run; the back button opens the pause
				// panel instead.
				strt_cnt=0;
				if(back_flag)
				{
					gover=false;
					px=-100;
					ico_x=-200;
					
					currentState=BACK_FROMGAME;
					back_flag=false;
					press_flg=false;
					
				}
				else
				{
					currentState = STATE_NEWGAME;
				}
				
			}
			break;

		case STATE_HIGHSCORE:

			// OK on the score board returns to the complete screen or, otherwise, to the menu with
			// music restarted unless sound is off.
			if(ok_flag)
			{
				ok_flag=false;
				is_conn = false;
				if(PreviousState==STATE_COMPLETE) 
				{
					currentState=STATE_COMPLETE;
				}
				
				else
				{
					if(soundVar==1)
					{
						try {
							sound.midiPlayer.stop();
						} catch (MediaException e) {
							e.printStackTrace();
						}
					}
					
					if(soundVar==2||soundVar==0)
						PlaySound("menu.mid",1);
					
					currentState=STATE_MENU;
				}
			}
			
			break;

		case STATE_SETTING: {

			if (exit) {

				exit = false;

				mid.notifyDestroyed();

				return;

			}

			if (flag_play) {

				currentState = SELECT_LEVEL;

				flag_play = false;

			}

			for (int menu = 0; menu <= TOTAL_ICON; menu++) {

				if (set_flg[menu]) {

					// The 1-to-2 test comes first, so a value the second test has just set to 1 is
					// not advanced again in the same release: 0 goes to 1 (off) and 1 goes to 2
					// (back on).
					if (menu == SOUND) {

						if(soundVar==1)
							soundVar=2;
						
						if(soundVar==0)
							soundVar=1;
						
						set_flg[SOUND] = false;
					}

					if (menu == HSCORE) {
						
						set_flg[HSCORE] = false;
						
						req_type=1;
						PreviousState=STATE_SETTING;
						
						String c_url = "http://www.scores.example/scoreservice/facebookservice.php?screenType=3"+"&score="

									+(Total_score)+ "&gameid=" + GAME_ID + "&mobID=" + Mob_id+ "&NumberOfData="+ MAX_NODE_URL/2;
			
									get_urldata(c_url);
					}

					if (menu == HELP) {
						// help_cnt alternates between 0 and 1 on each opening.
						if(help_cnt<1)
						{
							help_cnt++;
						}
						else
						{
							help_cnt=0;
						}
						set_flg[HELP] = false;
						currentState=STATE_HELP;
						PreviousState=STATE_SETTING;
					}

					if (menu == BACKGROUND) {
						set_flg[BACKGROUND] = false;
						currentState = STATE_BGROUND;
					}

				}

			}
			// flag_set here means the settings button itself, which leads back to the menu.
			if (flag_set) {
				set_cntr++;

				if(soundVar==1)
				{
					try {
						sound.midiPlayer.stop();
					} catch (MediaException e) {
						e.printStackTrace();
					}
				}
				
				if(soundVar==2||soundVar==0)
					PlaySound("menu.mid",1);
				
				
				currentState = STATE_MENU;

				flag_set = false;

			}
		}
			break;
		case STATE_BGROUND:

			for (int bg = 0; bg < 2; bg++) {

				if (bg_focus[bg]) {

					if (bg == 0) {

						bg_focus[0] = false;

						// Keeping the theme marks only the current one, so the constructor
						// restores it on the next start.
						bg_flag[img_cnt] = true;

						if (img_cnt == 1) {
							bg_flag[0] = false;
							bg_flag[2] = false;
						} else if (img_cnt == 2) {
							bg_flag[0] = false;
							bg_flag[1] = false;
						} else {
							bg_flag[1] = false;
							bg_flag[2] = false;

						}

						// theme choice is stored in lock slots 26..28
						for (int i = 0; i < bg_flag.length; i++) {
							gs.setLevelLock(26+i,bg_flag[i]);
						}
						
						if(soundVar==1)
						{
							try {
								sound.midiPlayer.stop();
							} catch (MediaException e) {
								e.printStackTrace();
							}
						}
						
						if(soundVar==2||soundVar==0)
							PlaySound("menu.mid",1);

						currentState = STATE_MENU;

					}

					if (bg == 1) {

						bg_focus[1] = false;

						// The second button returns to theme 0 without writing the store.
						img_cnt = 0;

						bg_flag[img_cnt] = true;

						if(soundVar==1)
						{
							try {
								sound.midiPlayer.stop();
							} catch (MediaException e) {
								e.printStackTrace();
							}
						}
						
						if(soundVar==2||soundVar==0)
							PlaySound("menu.mid",1);

						currentState = STATE_MENU;

					}

				}

			}
			
			break;

			
		case BACK_FROMGAME:
			for (int k = 0; k < TOTAL_BACKICON; k++) {

				if (icon_f[k]) {

					// Resume keeps the round exactly as it was.
					if (k == RESUME) {
						key_lock = false;
						moving = false;
						
						icon_f[RESUME] = false;

						currentState = STATE_NEWGAME;

					}

					if (k == RESTART) {
						lag1=0;
						icon_f[RESTART] = false;

						// Restart stops the music, clears the round and rebuilds the level.
						try {
							sound.midiPlayer.stop();
						} catch (MediaException e) {
							e.printStackTrace();
						}
						
						 ReInit_var();
						 
						 Set_random();

						currentState = STATE_NEWGAME;

					}

					if (k == GOTOLEVEL) {
						icon_f[GOTOLEVEL] = false;

						ReInit_var();

						currentState = SELECT_LEVEL;

					}
				}

			}
			break;

		case STATE_HELP:
			
			if(help_focus)
			{
				help_focus=false;
				
				// Closing help returns to the menu, or to the pause panel with PreviousState set
				// to 100 so that HelpScreen stops drawing.
				if(PreviousState!=BACK_FROMGAME)
				{
					if(soundVar==1)
					{
						try {
							sound.midiPlayer.stop();
						} catch (MediaException e) {
							e.printStackTrace();
						}
					}
					
					if(soundVar==2||soundVar==0)
						PlaySound("menu.mid",1);
					currentState=STATE_MENU;
				}
				else
				{
					currentState=BACK_FROMGAME;
					PreviousState=100;
				}
				
				
			}
			
			break;
			
			
		case SELECT_LEVEL:
		{

			for (int k = 1; k < MAX_LEVEL+1; k++) {

				// Only levels whose predecessor is unlocked get focus on press, so this starts a
				// playable level.
				if (lvl_focus[k]) {
					
					curr_level = k;
					lvl_focus[k] = false;

					ReInit_var();
					
					Set_random(); 
					
					currentState = STATE_NEWGAME;

				}

			}

			if (back_flag) {
				back_flag = false;

				if(soundVar==1)
				{
					try {
						sound.midiPlayer.stop();
					} catch (MediaException e) {
						e.printStackTrace();
					}
				}
				
				if(soundVar==2||soundVar==0)
					PlaySound("menu.mid",1);
				currentState = STATE_MENU;

			}
			break;

		}
		}

	}

	/**
	 * Pause panel. The backdrop slides in from x = -100 by 20 pixels per frame and is drawn only
	 * until px passes 0, six frames in all. The buttons start at -200 and gain 15 per button per
	 * frame until reaching 20, settling at 25 after five frames; they stack downward from y = 160.
	 */
	public void BackFromGame(Graphics g)
	{
		gover=false;
		PlaySound("menu.mid",0);
		int icony = screenHeight / 4;

		// slide the panel in from the left
		if(px<=0)
		{
			g.drawImage(playhelp, px,0, 0);
			px=px+(2*PDIFF);
		}
		
		
		for (int k = 0; k < TOTAL_BACKICON; k++) {
			// ico_x advances inside the loop, so buttons in one frame may sit at different x
			// positions; Back_x keeps the last value for the hit test.
			if(ico_x<20)
			{
				ico_x=ico_x+PDIFF+5;	
			}
			
			if (!icon_f[k]) {
				g.drawRegion(iconstrip,186 ,0,68,iconstrip.getHeight(),0,ico_x,icony, 0);
			}
			else {
				g.drawRegion(iconstrip,254 ,0,68,iconstrip.getHeight(),0,ico_x,icony, 0);
			}

			Back_y[k] = icony;
			Back_x = ico_x;
			// Buttons are spaced one button height plus 65 / 3 = 21 pixels apart.
			icony = icony + iconstrip.getHeight()+(ICON_DIFF/3);
		
		}

		fstrip.drawString(g,"  -"+curr_level, Back_x+ICON_WIDTH,
				85, 0,Graphics.HCENTER);
		
		// Resume, restart and level-select glyphs drawn over the three buttons.
		g.drawRegion(iconstrip, 916, 0, 30, iconstrip.getHeight(), 0,

		Back_x + (ICON_WIDTH/4),Back_y[RESUME], 0);
		
		g.drawRegion(iconstrip, 756, 0, 40, iconstrip.getHeight(), 0,

		Back_x + (ICON_WIDTH/4), Back_y[RESTART], 0);
		
		g.drawRegion(iconstrip,873, 0, 38, iconstrip.getHeight(), 0,

		Back_x + (ICON_WIDTH/4), Back_y[GOTOLEVEL], 0);
	}
	
	/**
	 * Hit-tests the press against the rectangles stored by the last paint and sets flags or focus
	 * for pointerReleased; nothing happens while key_lock is set. The tests use strict bounds, so
	 * presses on edge pixels miss.
	 */
	public void pointerPressed(int x, int y) {

		if (!key_lock) {

			switch (currentState) {

			case STATE_MENU: {
				if (x > exit_x && x < exit_x + exit_w && y > exit_y
						&& y < exit_y + exit_h) {

					exit = true;

				}

				if (x > play_x && x < play_x + play_w && y > play_y
						&& y < play_y + play_h) {

					flag_play = true;

				}

				if (x > set_x && x < set_x + set_w && y > set_y
						&& y < set_y + set_h) {

					flag_set = true;

				}

			}

				break;

			case STATE_NEWGAME:
									
				// The back button is checked first; if it is hit, the press does not also set a
				// walk target.
				if (x > back_x && x < back_x + back_w && y > back_y
						&& y < back_y + back_h) {

					back_flag = true;


				}
				
				if(!back_flag)
				{
					if (x > 0 && x < screenWidth && y > 0
							&& y < screenHeight) {
						
						press_x = x;
						press_y = y;
	
						press_flg = true;
	
						rel_cnt = 0;
	
					}
				}
				
				
				break;

			case STATE_COMPLETE:
				for (int k = 0; k < 5; k++) {

					if (x > LICON_X[k] && x < LICON_X[k] + LICON_W && y > LICON_Y
							&& y < LICON_Y + LICON_H) {

						lico_focus[k] = true;
					}

				}
				break;

			case GAME_OVER:
				for (int k = 0; k < 2; k++) {

					if (x > LICON_X[k] && x < LICON_X[k] + LICON_W && y > LICON_Y
							&& y < LICON_Y + LICON_H) {

						lico_focus[k] = true;
					}

				}
				break;	
				
			case STATE_MOVE: {

				// A press during a walk takes a new target, resets cntr and returns to
				// STATE_NEWGAME, where the release starts a fresh walk.
				if (x > back_x && x < back_x + back_w && y > back_y
						&& y < back_y + back_h) {
					back_flag = true;
				}
				
					press_flg = true;
					cntr = 0;
	
					press_x = x;
					press_y = y;
	
					press_flg = true;
	
					currentState = STATE_NEWGAME;

			}

				break;

			case STATE_SETTING:

				if (x > exit_x && x < exit_x + exit_w && y > exit_y
						&& y < exit_y + exit_h) {

					exit = true;

				}
				if (x > play_x && x < play_x + play_w && y > play_y
						&& y < play_y + play_h) {

					flag_play = true;

				}

				for (int menu = 0; menu <= TOTAL_ICON; menu++) {

					// Each settings button is tested at its own stored y, sett_y[menu].
					if (x > set_x && x < set_x + set_w && y > sett_y[menu]
							&& y < sett_y[menu] + set_h) {

						set_flg[menu] = true;

					}

				}

				if (x > set_x && x < set_x + set_w && y > set_y
						&& y < set_y + set_h) {

					flag_set = true;

				}
				break;

			case SELECT_LEVEL:

				for (int k = 1; k < MAX_LEVEL+1; k++) {
					if (x > LVL_X[k] && x < LVL_X[k] + lvl_w && y > LVL_Y[k]

					&& y < LVL_Y[k] + lvl_h) {

						{

							lvl_lock[k] = gs.getLevelLock(k);

							// Focus is granted only when the previous level is unlocked.
							if (lvl_lock[k - 1]) {
								
								lvl_focus[k] = true;
							}

						}
					}

				}
				if (x > back_x && x < back_x + back_w && y > back_y
						&& y < back_y + back_h) {
					back_flag = true;

				}
				break;

			case STATE_BGROUND:
				for (int k = 0; k < 3; k++) {
					if (x > bg_x[k] && x < bg_x[k] + bgIcon[0].getWidth()

					&& y > bg_y && y < bg_y + bgIcon[0].getHeight()) {

						// Tapping a thumbnail switches img_cnt at once, previewing that theme.
						if (k == 0) {

							img_cnt = 0;
						}

						if (k == 1) {
							
							img_cnt = 1;
						}

						if (k == 2) {
							
							img_cnt = 2;
						}

					}

					if(k<2)
					{
						if (x > Bg_icox[k] && x < Bg_icox[k] + ICON_WIDTH
		
						&& y > Bg_icoy && y < Bg_icoy + iconstrip.getHeight()) {
		
							bg_focus[k] = true;
		
						}
					}
				}
				
				break;
				
				case BACK_FROMGAME:
					for (int k = 0; k < TOTAL_BACKICON; k++) {
						if (x > Back_x 
								&& x < Back_x + ICON_DIFF

								&& y > Back_y[k]
								&& y < Back_y[k] + iconstrip.getHeight()) {

							icon_f[k] = true;
						}
					}
					break;

				case STATE_HELP:
					if (x > ok_x && x < ok_x + ICON_WIDTH
	
					&& y > OK_Y && y < OK_Y + iconstrip.getHeight()) {
						help_focus=true;
					}
					break;
					
				case STATE_HIGHSCORE:

					if (x > Dsc_x && x < Dsc_x + ICON_WIDTH

					&& y > Dsc_y && y < Dsc_y + iconstrip.getHeight()) {

						// Pressing OK marks conn_state, so Connecting no longer switches to the
						// board.
						ok_flag=true;
						ps.conn_state=PostScore.STATE_CONNECTION;
					}
					
					// A tab tap takes effect only when the other tab is showing.
					if (x > fb_x && x < fb_x + focusscore.getWidth()

					&& y > fb_y && y < fb_y + focusscore.getHeight() && !fbook) {

						fbook = true;
					}
					if (x > gb_x && x < gb_x + focusscore.getWidth()

					&& y > gb_y && y < gb_y + focusscore.getHeight() && fbook) {

						fbook = false;
					}

					break;
			}

		}

	}

	/**
	 * Counts drag events and treats each one as a new press, so the walk target follows the
	 * finger.
	 */
	public void pointerDragged(int x, int y)

	{

		drag_cnt++;

		pointerPressed(x, y);

	}

	/**
	 * Loads the sprite sheets that the draw methods cut regions from; the constructor calls it
	 * before any drawing.
	 */
	public void load_gameRes() throws IOException {
		
		strip03=Image.createImage("/strip03.png");

		star1 = Image.createImage("/Star1.png");
		
		star2= Image.createImage("/Star2.png");
		
		powerImage = Image.createImage("/powericon.png");

		Hscore = Image.createImage("/highscore.png");

		focusscore = Image.createImage("/focusscore.png");

		twistlogo = Image.createImage("/twistlogo.png");

		helpimage = Image.createImage("/helpimage.png");

		ball = Image.createImage("/balls.png");

		userball = Image.createImage("/userball.png");
		
		menutitle=Image.createImage("/menutitle.png");

		iconstrip = Image.createImage("/iconstrip.png");
		
		playbutton=Image.createImage("/playbutton.png");
		
		playhelp=Image.createImage("/playhelp.png");
		
		popup=Image.createImage("/popup.png");

	}

	/**
	 * Shows a white screen with the logo for 50 frames, then starts the menu music and opens the
	 * main menu.
	 */
	public void Draw_splashlogo(Graphics g) {

		if (splash_cntr < 50) {
			g.setColor(255, 255, 255);
			g.drawRect(0, 0, screenWidth, screenHeight);
			g.fillRect(0, 0, screenWidth, screenHeight);

			g.drawImage(twistlogo, (screenWidth/4), (screenHeight/3),0);
		} else {
			if(SOUND_VAR==1)		
				PlaySound("menu.mid",1);
			
			else
				PlaySound("menu.mid",0);
			
			currentState = STATE_MENU;
		}
		splash_cntr++;
	}

	/**
	 * Complete screen: stops the music, totals the saved scores, and draws the titles, five action
	 * buttons along the popup's bottom edge and the star rating of the stored score. Texts and
	 * stars are hidden while a fetch is active.
	 */
	public void Level_Complete(Graphics g) {
		f_x=0;
		f_y=screenHeight-playbutton.getHeight();
		p_x=screenWidth-(play_w);
		p_y=f_y;
		
		try {
			sound.midiPlayer.stop();
		} catch (MediaException e) {
			
			e.printStackTrace();
		}

		int Score=0;
		
		// Sums high-score slots 0 through 26, stopping short of slot 27, where the device id is
		// kept.
		for(int i=0;i<=26;i++)
		{
			 Score=Score+gs.getHighScore(i);
			Total_score = Score;
		}

		g.drawImage(bground[img_cnt], 0, 0, 0);

		int iconx = (screenWidth / 2) - (popup.getWidth() / 2);
		int icony = (screenHeight / 2) - (popup.getHeight() / 2)

		+ popup.getHeight() - (iconstrip.getHeight() / 2);
		
		g.drawImage(popup, (screenWidth / 2) - (popup.getWidth() / 2),

				(screenHeight / 2) - (popup.getHeight() / 2), 0);
		
		if(!is_conn)
		{
			if(curr_level!=MAX_LEVEL)
			{
			fstrip.drawString(g, "Level -"+(curr_level), (screenWidth / 2) - (popup.getWidth() / 4)+30,(screenHeight / 2) - (popup.getHeight() / 2)+30,0,Graphics.HCENTER);
			}
			else
			{
				fstrip.drawString(g," Game ", (screenWidth / 2) - (popup.getWidth() / 4)+30,(screenHeight / 2) - (popup.getHeight() / 2)+30,0,Graphics.HCENTER);
			}
		
			fstrip.drawString(g, "Complete" , (screenWidth / 2) - (popup.getWidth() / 3)+40,(screenHeight / 2) - (popup.getHeight() / 2)+60,0,Graphics.HCENTER);
		

			fstrip.drawString(g, "Game Score-"+Score, (screenWidth / 2) - (popup.getWidth() / 2)+20,(screenHeight / 2) - (popup.getHeight() / 2)+110,0,Graphics.HCENTER);
		

			fstrip.drawString(g, "High Score-"+gs.getHighScore(curr_level) , (screenWidth / 2) - (popup.getWidth() / 2)+20,(screenHeight / 2) - (popup.getHeight() / 2)+160,0,Graphics.HCENTER);
		
		}
		// Buttons are placed 65 pixels apart from the popup's left edge, and their rectangles are
		// saved for pointerPressed.
		for (int i = 0; i < 5; i++) {

			if (!lico_focus[i]) {

				g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0, iconx, icony, 0);

			}

			else {
				g.drawRegion(iconstrip, 254, 0, 68, iconstrip.getHeight(), 0, iconx, icony, 0);
			}

			LICON_X[i] = iconx;

			LICON_Y = icony;

			iconx = iconx + LICON_DIFF;

		}

		// Select level option//
		g.drawRegion(iconstrip,873,0,38,iconstrip.getHeight(),0,
				LICON_X[0]+(LICON_DIFF / 5),icony,0);

		// Play again option//
		g.drawRegion(iconstrip,756,0,40,iconstrip.getHeight(),0,
				LICON_X[1]+(LICON_DIFF / 5),icony,0);

		// Next level option//
		g.drawRegion(iconstrip,525,0,39,iconstrip.getHeight(),0,
				LICON_X[2]+(LICON_DIFF / 5),icony,0);

		// High score option//
		g.drawRegion(strip03,0,0,51,strip03.getHeight(),0,
				LICON_X[3]+(LICON_DIFF / 6),icony-(LICON_DIFF / 6),0);

		// Facebook post option//
		g.drawRegion(strip03,52,0,39,strip03.getHeight(),0,
				LICON_X[4]+(LICON_DIFF / 5),icony-(LICON_DIFF / 5),0);

		LICON_W = ICON_WIDTH;
		LICON_H = iconstrip.getHeight();
		
		if(!is_conn)
		{
			StarRating(g, gs.getHighScore(curr_level), starx, stary);
		}
		
	}

	/**
	 * Failure screen with two buttons, select level and play again, starting a quarter of the
	 * popup width left of center.
	 */
	public void GameOver(Graphics g)
	{
		try {
			sound.midiPlayer.stop();
		} catch (MediaException e) {
			
			e.printStackTrace();
		}
		g.drawImage(bground[img_cnt], 0, 0, 0);

		int iconx = (screenWidth / 2) - (popup.getWidth() / 4);
		int icony = (screenHeight / 2) - (popup.getHeight() / 2)

		+ popup.getHeight() - (iconstrip.getHeight() / 2);
	
		g.drawImage(popup, (screenWidth / 2) - (popup.getWidth() / 2),

				(screenHeight / 2) - (popup.getHeight() / 2), 0);


		fstrip.drawString(g, "Level -"+(curr_level), (screenWidth / 2) - (popup.getWidth() / 4)+30,(screenHeight / 2) - (popup.getHeight() / 4)+30,0,Graphics.HCENTER);
		
		fstrip.drawString(g, "Failed" , (screenWidth / 2) - (popup.getWidth() / 3)+60,(screenHeight / 2) - (popup.getHeight() / 4)+60,0,Graphics.HCENTER);
		
		
		for (int i = 0; i < 2; i++) {

			if (!lico_focus[i]) {

				g.drawRegion(iconstrip,186,0,68,iconstrip.getHeight(),0
						,iconx,icony,0);

			}

			else {
				g.drawRegion(iconstrip,254,0,68,iconstrip.getHeight(),0
						,iconx,icony,0);

			}

			LICON_X[i] = iconx;

			LICON_Y = icony;

			iconx = iconx + LICON_DIFF;

		}

		// Select level option//
		g.drawRegion(iconstrip,873
				,0
				,38
				,iconstrip.getHeight(),0,
				
				LICON_X[0]+(LICON_DIFF / 5),icony,0);

		// Play again option//
		g.drawRegion(iconstrip,756
				,0
				,40
				,iconstrip.getHeight(),0,
				
				LICON_X[1]+(LICON_DIFF / 5),icony,0);
	
		LICON_W = ICON_WIDTH;

		LICON_H = iconstrip.getHeight();
		
	}
	
	/**
	 * Loads the current level: power types and counts from PowerArray, a random edge entry for
	 * each power ball, and the enemy rows from enemy_ball, then calls SetLevel. Callers run
	 * ReInit_var first, either directly or when the round ended, so ematch starts at 0.
	 */
	public void Set_random() {
		int index1 = 0;
		int typeIndex = 0;
		for (int i = 1; i < 7; i++) {

			// Level 7's row has counts of 1 for types 4 and 6, giving power_type [4, 6],
			// Power_count [1, 1] and Pcnt 2. Every count in the table is 0 or 1, so Pcnt equals
			// the number of types listed.
			LPower[i] = PowerArray[curr_level - 1][i];

			index1 = index1 + LPower[i];

			if (LPower[i] > 0) {
				power_type[typeIndex] = i;
				Power_count[typeIndex] = LPower[i];
				typeIndex++;

			}

			Pcnt = index1;

			PRad[i - 1] = 10;
			PDiam[i - 1] = 10;

		}
		
		// random entry point on the screen edge for each power ball
		for (int i = 0; i < Pcnt; i++) {

			// There are twelve entry points around the edge: the middles of the four sides, and
			// points 40 pixels from each corner along both edges. Case 0 is (180, 0) and case 7 is
			// (0, 600).
			entry_no[i] = GenerateRandomNumber(0, 11);

			Var_case[i] = entry_no[i];
			switch (entry_no[i]) {

			case 0:

				InitUpx[0] = screenWidth / 2;

				InitUpy[0] = 0;

				break;

			case 1:
				InitUpx[1] = 0;

				InitUpy[1] = screenHeight / 2;

				break;

			case 2:

				InitUpx[2] = screenWidth / 2;

				InitUpy[2] = screenHeight;

				break;

			case 3:

				InitUpx[3] = screenWidth;

				InitUpy[3] = screenHeight / 2;

				break;

			case 4:

				InitUpx[4] = 40;

				InitUpy[4] = 0;

				break;

			case 5:

				InitUpx[5] = screenWidth - 40;

				InitUpy[5] = 0;

				break;

			case 6:

				InitUpx[6] = 0;

				InitUpy[6] = 40;

				break;

			case 7:

				InitUpx[7] = 0;

				InitUpy[7] = screenHeight - 40;

				break;

			case 8:

				InitUpx[8] = screenWidth;

				InitUpy[8] = screenHeight - 40;

				break;

			case 9:

				InitUpx[9] = screenWidth;

				InitUpy[9] = 40;

				break;

			case 10:

				InitUpx[10] = 40;

				InitUpy[10] = screenHeight;

				break;

			case 11:

				InitUpx[11] = screenWidth - 40;

				InitUpy[11] = screenHeight;

				break;

			default:

				InitUpx[0] = 40;

				InitUpy[0] = 0;

				break;

			}

			// Each case writes its own slot, and PX and PY copy that slot; Var_case keeps the
			// entry so the ball later moves inward from it.
			PX[i] = InitUpx[entry_no[i]];

			PY[i] = InitUpy[entry_no[i]];

		}

		for (int i = 0; i < enemy_ball.length; i++) {

			if (enemy_ball[i][0] == curr_level) {

				ball_x[ematch] = enemy_ball[i][XINDEX];

				ball_y[ematch] = enemy_ball[i][YINDEX];

				ball_speed[ematch] = enemy_ball[i][SINDEX];

				// The RADBIGINDEX column goes to eball_rad and the RADIINDEX column to eBig_rad;
				// level 1's row gives eball_rad 54 and, after the mapping below, eBig_rad 12.
				eball_rad[ematch] = enemy_ball[i][RADBIGINDEX];

				eBig_rad[ematch] = enemy_ball[i][RADIINDEX];

				// radius indices 2..7 map to pixel radii
				if((eBig_rad[ematch]==2)|| (eBig_rad[ematch]==3)|| (eBig_rad[ematch]==4) || (eBig_rad[ematch]==5)||
				(eBig_rad[ematch]==6)|| (eBig_rad[ematch]==7))
				{
					eBig_rad[ematch]=EBall_Radius[eBig_rad[ematch]-2];
				}
				
				// Direction is 1 or -1, as given in the table.
				ball_dir[ematch] = enemy_ball[i][DIRINDEX];

				ematch++;

			}
		}

		SetLevel(curr_level, ball_x, ball_y, ball_speed, eball_rad,
				eBig_rad, screenWidth, screenHeight, Var_case, Power_count,

				power_type, Pcnt, PX, PY);

	}
	
	/**
	 * Settings screen. While lag is at most TOTAL_ICON, it draws one more button per frame,
	 * stacking upward 60 pixels apart from setty: sound at 520, help at 460, theme at 400 and
	 * scores at 340. It then applies the soundVar toggle.
	 */
	public void Draw_settings(Graphics g) {

		// one settings button is added per frame
		if (lag<=TOTAL_ICON) {

			if (!set_flg[lag]) {
				g.drawRegion(iconstrip ,0
						,0
						,91
						,iconstrip.getHeight(),0
						,sett_x,setty,0);
			}

			else
			{
				g.drawRegion(iconstrip ,93
						,0
						,91
						,iconstrip.getHeight(),0
						,sett_x,setty,0);	
			}

			if (lag == SOUND)
				g.drawRegion(iconstrip,607
						,0
						,33
						,iconstrip.getHeight(),0
						
						,sett_x+(2*BUTT_DIFF),setty-(BUTT_DIFF/2),0);


			if (lag == HELP)
				g.drawRegion(iconstrip,642
						,0
						,30
						,iconstrip.getHeight(),0
						
				,sett_x+(2*BUTT_DIFF),setty-(BUTT_DIFF/2),0);

			if (lag == BACKGROUND)
				g.drawRegion(iconstrip,676
						,0
						,41
						,iconstrip.getHeight(),0
						,sett_x+(2*BUTT_DIFF),setty-(BUTT_DIFF/2),0);


			if (lag == HSCORE)
				g.drawRegion(strip03,0
						,0
						,51
						,strip03.getHeight(),0
						
				,sett_x+(2*BUTT_DIFF),(setty-(2*BUTT_DIFF))+(BUTT_DIFF/2),0);


			// The stored y is the rectangle that pointerPressed tests for this button.
			sett_y[lag] = setty;

			setty=setty-(SETT_DIFF/2);
			
			set_w = 91;

			set_h = iconstrip.getHeight();

			lag++;
		}

		// Off: SOUND_VAR is 0 and the player is stopped on every frame, with the off mark drawn
		// over the sound icon.
		if (soundVar==1) 
		{
			SOUND_VAR=0;
			try {
				sound.midiPlayer.stop();
			} catch (MediaException e) {
				
				e.printStackTrace();
			}
	
			g.drawRegion(iconstrip,0
					,0
					,91
					,iconstrip.getHeight(),0
					,sett_x,sett_y[SOUND],0);
			
			g.drawRegion(iconstrip,607
					,0
					,33
					,iconstrip.getHeight(),0
					
					,sett_x+(2*BUTT_DIFF),sett_y[SOUND]-(BUTT_DIFF/2),0);
			
			g.drawRegion(iconstrip,843
					,0
					,26
					,iconstrip.getHeight(),0
					
					,sett_x+(2*BUTT_DIFF),sett_y[SOUND]-(BUTT_DIFF/2),0);
			
		} 
		
		else if(soundVar==2)
		{
			
			// One frame back to on: soundVar returns to 0, SOUND_VAR to 1, and playback restarts.
			soundVar=0;
			
			SOUND_VAR=1;
			try {
				sound.midiPlayer.start();
			} catch (MediaException e) {
				
				e.printStackTrace();
			}
			
			g.drawRegion(iconstrip,0
					,0
					,91
					,iconstrip.getHeight(),0
					,sett_x,sett_y[SOUND],0);
			
			g.drawRegion(iconstrip,607
					,0
					,33
					,iconstrip.getHeight(),0
					
					,sett_x+(2*BUTT_DIFF),sett_y[SOUND]-(BUTT_DIFF/2),0);
			
		}
		
		
	}
	
	
	/**
	 * Passes SOUND_VAR along so that Sound decides whether to play.
	 */
	public void PlaySound(String name, int loop) {

		sound.play(name, loop, SOUND_VAR);

	}

	/**
	 * Main menu: background, title, play button toward the right, settings at the bottom left and
	 * exit at the bottom right, with their rectangles stored for pointerPressed.
	 */
	public void DrawMainscreen(Graphics g) {
		
		g.drawImage(bground[img_cnt],0,0,20);
		
		// Enemies left from the last round are moved up 100 pixels per frame and given radius 20.
		// An angle between 271 and 349 sets direction -1, and an angle above 350 sets 1.
		for (int i = 0; i < ematch; i++) {

			b[i].by = b[i].by - 100;

			b[i].bradius = 20;

			if (b[i].angle > 270 && b[i].angle < 350) {

				b[i].direction = -1;

			}

			else if (b[i].angle > 270 && b[i].angle > 350) {

				b[i].direction = 1;
			}

		}
		
		g.drawImage(menutitle,(screenWidth/2)-(menutitle.getWidth()/2),20,20);


		if (flag_play) {
			
			g.drawRegion(playbutton, 0, 0, 150, playbutton.getHeight(), 0,
					screenWidth-playbutton.getWidth()/2, screenHeight/2, 0);
		} else {
			g.drawRegion(playbutton, 153, 0, 150, playbutton.getHeight(), 0,
					screenWidth-playbutton.getWidth()/2, screenHeight/2, 0);

		}
		
		g.drawRegion(playbutton, 306, 0,95, playbutton.getHeight(), 0,
				( screenWidth/2)-(playbutton.getHeight()/2), screenHeight/2, 0);

		if (!flag_set) {
			
			g.drawRegion(iconstrip, 0, 0, 91,

			iconstrip.getHeight(), 0, BUTT_DIFF/5, screenHeight - iconstrip.getHeight()+BUTT_DIFF, 0);
		} else
		{
			g.drawRegion(iconstrip,93,0,91,iconstrip.getHeight()

			,0,BUTT_DIFF/5,screenHeight-iconstrip.getHeight()+BUTT_DIFF, 0);		
		}
		
		
		g.drawRegion(iconstrip,479,0,44,iconstrip.getHeight(),0
				
				,BUTT_DIFF*2,screenHeight-iconstrip.getHeight()+(BUTT_DIFF/2), 0);
		
		
		if (!exit)
		{
			g.drawRegion(iconstrip, 0, 0, 91,iconstrip.getHeight(), 0,
			
					screenWidth-ICON_IMGDIFF,screenHeight-iconstrip.getHeight()+BUTT_DIFF, 0);
			
		} else
		{
			g.drawRegion(iconstrip,93,0,91,iconstrip.getHeight()

			,0,screenWidth-ICON_IMGDIFF,screenHeight-iconstrip.getHeight()+BUTT_DIFF, 0);
			
		}
		
		g.drawRegion(iconstrip,719,0,35,iconstrip.getHeight(),0
				
				,screenWidth-ICON_DIFF,screenHeight-iconstrip.getHeight()+(BUTT_DIFF/2), 0);

		// Settings sits at (2, 640 - h + 10); exit uses the same size at x = 360 - 91 = 269.
		set_x = 2;
		set_y = screenHeight - iconstrip.getHeight()+BUTT_DIFF;

		set_w = 91;

		set_h = iconstrip.getHeight();


		exit_x = (screenWidth - ICON_IMGDIFF);
		exit_y = set_y;
		exit_w = set_w;
		exit_h = set_h;
		
		play_x=(screenWidth-playbutton.getWidth()/2);
		play_y=screenHeight/2;
		play_h=playbutton.getHeight();	

	}

	/**
	 * Starts a background fetch of str: marks is_conn, sets req_no to 1 so PostScore will fetch,
	 * and starts the thread, which Connecting then watches.
	 */
	public void get_urldata(String str) {

		is_conn = true;
		req_no = 1;
		ps = new PostScore(str, true, g,scoretype);
		ps.start();
	}

	/**
	 * Score board: header, two tabs, and up to five rows from the list chosen by fbook. Each row
	 * shows a first name and a score, 45 pixels apart from y = 213.
	 */
	void DisplayScoreBoard(Graphics g) {

		SplitName = new String[5];

		int scx = 20;
		int scy = screenHeight / 6;
		int listy = screenHeight / 3;

		g.drawImage(bground[img_cnt], 0, 0, 0);

		g.drawImage(Hscore, scx, scy, 0);

		if (fbook) {
			g.drawImage(focusscore, scx, scy + (2 * SCORE_DIFF), 0);
		} else {
			// focus tab mirrored under the Global label
			g.drawRegion(focusscore, 0, 0, focusscore.getWidth(), focusscore.getHeight(), 2,
					scx + focusscore.getWidth(), scy + (2 * SCORE_DIFF), 0);
		}

		g.drawRegion(strip03, 278, 0, 26, strip03.getHeight(), 0,
				scx + (BUTT_DIFF / 2), scy + SCORE_DIFF - BUTT_DIFF, 0);

		g.drawRegion(strip03, 239, 0, 32, strip03.getHeight(), 0,
				scx + focusscore.getWidth() + (BUTT_DIFF / 2), scy + SCORE_DIFF - BUTT_DIFF, 0);

		fstrip.drawString(g, "Top Scores", screenWidth / 3, scy + SCORE_DIFF, 0, Graphics.HCENTER);

		fstrip.drawString(g, " Facebook", scx + (BUTT_DIFF / 2) + SCORE_DIFF, scy + (2 * SCORE_DIFF), 0, Graphics.HCENTER);

		fstrip.drawString(g, "  Global", scx + focusscore.getWidth() + (BUTT_DIFF / 2) + SCORE_DIFF,
				scy + (2 * SCORE_DIFF), 0, Graphics.HCENTER);

		fb_x = scx;
		fb_y = scy + (2 * SCORE_DIFF);
		gb_x = scx + focusscore.getWidth();
		gb_y = fb_y;

		// When both lengths are zero, as after a failed parse, the failure message is shown.
		if (flistlength <= 0 && glistlength <= 0) {

			fstrip.drawString(g, " NetWork Failure", scx + (3 * BUTT_DIFF), listy + (2 * SCORE_DIFF) - BUTT_DIFF, 0, Graphics.HCENTER);

			fstrip.drawString(g, "Unable to Fetch Data", scx + (3 * BUTT_DIFF), listy + (3 * SCORE_DIFF) - BUTT_DIFF, 0, Graphics.HCENTER);

		} else if (fbook) {

			for (int i = 0; i < flistlength; i++) {

				String name = " " + gs.getTopFiveName(i);
				String entryScore = Integer.toString(gs.getTopFiveScore(i));

				// show only the first name
				SplitName = split(name, " ");
				splitname[i] = SplitName[0];

				fstrip.drawString(g, splitname[i], scx + BUTT_DIFF, listy, 0, Graphics.HCENTER);
				fstrip.drawString(g, entryScore, scx + focusscore.getWidth() + (BUTT_DIFF / 2) + SCORE_DIFF, listy, 0, Graphics.HCENTER);

				listy = listy + SCORE_DIFF + (BUTT_DIFF / 2);
			}

		} else {

			// global entries are stored after the Facebook ones
			for (int i = 0; i < glistlength; i++) {

				// Reads the slots that parse_rec_url wrote, offset by glistlength.
				String name = " " + gs.getTopFiveName(i + glistlength);
				String entryScore = Integer.toString(gs.getTopFiveScore(i + glistlength));

				SplitName = split(name, " ");
				splitname[i] = SplitName[0];

				fstrip.drawString(g, splitname[i], scx + BUTT_DIFF, listy, 0, Graphics.HCENTER);
				fstrip.drawString(g, entryScore, scx + focusscore.getWidth() + (BUTT_DIFF / 2) + SCORE_DIFF, listy, 0, Graphics.HCENTER);

				listy = listy + SCORE_DIFF + (BUTT_DIFF / 2);
			}
		}

		if (!ok_flag) {
			g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0,
					scx + (Hscore.getWidth() / 2) - (2 * BUTT_DIFF), scy + Hscore.getHeight() - (2 * BUTT_DIFF), 0);
		} else {
			g.drawRegion(iconstrip, 254, 0, 68, iconstrip.getHeight(), 0,
					scx + (Hscore.getWidth() / 2) - (2 * BUTT_DIFF), scy + Hscore.getHeight() - (2 * BUTT_DIFF), 0);
		}

		g.drawRegion(iconstrip, 800, 0, 37, iconstrip.getHeight(), 0,
				scx + (Hscore.getWidth() / 2) - BUTT_DIFF, scy + Hscore.getHeight() - (2 * BUTT_DIFF), 0);

		// OK rectangle for pointerPressed, which sets ok_flag.
		Dsc_x = scx + (Hscore.getWidth() / 2) - BUTT_DIFF;
		Dsc_y = scy + Hscore.getHeight() - BUTT_DIFF;
	}

	/**
	 * Returns the pieces that follow each separator, dropping any text before the first one. For "
	 * Ann Lee" with " ", the two separators give "Ann" and "Lee". The leading space
	 * DisplayScoreBoard adds makes part 0 the first word.
	 */
	public String[] split(String original, String separator) {

		// count the parts first
		int parts = 0;
		String rest = original;
		int index;

		while ((index = rest.indexOf(separator)) != -1) {
			rest = rest.substring(index + separator.length());
			parts++;
		}

		String[] result = new String[parts];

		int pos = 0;
		rest = original;

		while ((index = rest.indexOf(separator)) != -1) {

			int next = rest.indexOf(separator, index + 1);

			if (next != -1) {
				result[pos++] = rest.substring(index + separator.length(), next);
				rest = rest.substring(next);
				continue;
			}

			result[pos++] = rest.substring(index + separator.length());
			rest = rest.substring(index + 1);
		}

		return result;
	}

	/**
	 * Fetches from a URL on its own thread: either an image or, when req_no and req_type are both
	 * 1, the score reply, which it parses into GameScore. is_connecting is true from start until
	 * run ends, and Connecting polls it.
	 */
	class PostScore implements Runnable {

		public String url;
		public boolean downloadSuccess = false;
		public boolean type = true;
		public Image down_image = null;
		public Image final_img = null;
		public Image ret_img = null;
		public String ret_str = null;

		/**
		 * These shadow Screen's fields of the same names, so writes here do not change Screen's
		 * state.
		 */
		int currentState=0;
		int PreviousState=0;
		public boolean is_connecting = false;
		public boolean is_conn = false;
		Graphics g_new;
		int Score_type = 0;
		static final int STATE_CONNECTION = 1;
		/**
		 * Set to STATE_CONNECTION when the board's OK is pressed.
		 */
		int conn_state = 0;

		/**
		 * Locks keys through the outer is_keylock until the reply is parsed.
		 */
		public PostScore(String c_url, boolean ty, Graphics g, int scoretype) {

			is_keylock = true;
			url = c_url;
			type = ty;
			Score_type = scoretype;
			is_download = false;
			g_new = g;
		}

		public void run() {

				try {
					if (!type) {
						ret_img = getImageFromUrl(url);
						is_connecting = false;
						if (ret_img != null) {
							downloadSuccess = true;
							final_img = ret_img;
						}
					} else {
						// req_no moves to 3 after one fetch, so a rerun of this thread does not
						// fetch again.
						if (req_no == 1) {

							if (req_type == 1) {

								final_str = String.valueOf(getStringFromUrl(url));
								req_no = 3;
								if (final_str != "null") {
									// parse both Facebook and global lists
									parse_rec_url(final_str, g_new, scoretype);
								} else {
									is_connecting = false;
								}
							}

							is_done = true;
						}

						is_connecting = false;
						is_download = true;

						if (final_str != null) {
							downloadSuccess = true;
						}
					}

				} catch (Exception e) {
					// Any exception, such as a number that fails to parse, ends up here.
					System.err.println("Msg: " + e.toString());
					// an unreadable reply ends the fetch and shows no half-read board
					flistlength = glistlength = 0;
					is_connecting = false;
				}
		}

		public void stop() {
			
			is_connecting = false;
			
		}

		/**
		 * Returns null when the fetch or the decoding fails.
		 */
		public Image getImageFromUrl(String url)

		{

			// reads the response and decodes it as an image

			Image img = null;
			String img_dat;

			try {

				img_dat = getDataFromUrl(url);
				
				img = Image.createImage(img_dat.getBytes(), 0, img_dat
						.length());

				ret_img = img;

			} catch (Exception err) {

				err.printStackTrace();
			}

			return img;
		}

		public boolean get_stat() {

			return is_connecting;
		}

		public boolean get_result() {

			return downloadSuccess;
		}

		public String get_data() {

			return ret_str;
		}

		public Image get_image() {

			return ret_img;
		}

		public String getStringFromUrl(String url)

		{
			String data = null;

			try {
				data = getDataFromUrl(url);
			} catch (Exception err) {
				err.printStackTrace();
			}

			return data;

		}

		/**
		 * Reads the body one byte at a time and turns each byte into a char with its value 0..255.
		 * Returns null when no stream can be opened; a status other than 200 throws IOException.
		 */
		public String getDataFromUrl(String url) throws IOException

		{

			// reads the whole response body into a string
			StringBuffer b = new StringBuffer();

			InputStream is = null;

			HttpConnection c = null;

			long len = 0;

			int ch = 0;

			try {
				c = (HttpConnection) Connector.open(url);
			} catch (Exception e) {
			}

			int rc = 0;

			// If Connector.open failed, c is still null, so this call throws and the method
			// returns null.
			try {

				is = c.openInputStream();

			} catch (Exception e) {
				currentState=STATE_NOT_CONNECTED;
				PreviousState=STATE_NOT_CONNECTED;
				return null;
			}

			len = c.getLength();
			rc = c.getResponseCode();
			if (rc != HttpConnection.HTTP_OK) {
				is.close();
				c.close();
				throw new IOException("HTTP response code: " + rc);
			}

			// With a known length, exactly that many reads are made, and a read that returns -1
			// adds nothing.
			if (len != -1) {
				// that is the length is known
				for (int i = 0; i < len; i++)
					if ((ch = is.read()) != -1) 
					{
						b.append((char) ch);
					}
			}

			else {
				// when unknown

				while ((ch = is.read()) != -1) 
				{
					len = is.available();
					b.append((char) ch);

				}

			}

			is.close();
			c.close(); 
			return b.toString();

		}

		public void start() {
			Thread t = new Thread(this);
			try {

				// set before the thread runs, or a fast failure could clear it first
				is_connecting = true;
				t.start();

			} catch (Exception e) {
			}

		}

		/**
		 * Reads the reply's list lengths, then each name and score pair. The first list is stored
		 * at top-five slots from 0 and the second from glistlength onward. A score that is not a
		 * number throws to run's handler.
		 */
		public void parse_rec_url(String p, Graphics g_new, int no) {

			FName = new String[10];
			GScore = new String[10];

			FScore = new String[10];
			GName = new String[10];

			int i, j;

			// A reply starting "fblist=2#fbname0=Ann#fbscore0=900#" gives flistlength 2.
			flistlength = Math.min(Integer.parseInt(parseString(p, "fblist")), MAX_NODE_URL / 2);

			glistlength = Math.min(Integer.parseInt(parseString(p, "glist")), MAX_NODE_URL / 2);

	for (i = 0; i < flistlength; i++)

			{

				String f_name_arr = "fbname" + i;
				String f_sc_arr = "fbscore" + i;

				FName[i] = parseString(p, f_name_arr);

				FScore[i] = parseString(p, f_sc_arr);

				FSc[i] = Integer.parseInt(FScore[i]);
				gs.setTopFiveScore(i, FSc[i], FName[i]);

			}

			for (j = 0; j < glistlength; j++)

			{

				String g_name_arr = "globalname" + j;
				String g_sc_arr = "gscore" + j;

				GName[j] = parseString(p, g_name_arr);
				GScore[j] = parseString(p, g_sc_arr);

				GSc[j] = Integer.parseInt(GScore[j]);
				gs.setTopFiveScore(j + glistlength, GSc[j], GName[j]);

			}

			is_keylock = false;
		}

		// value follows "keyword" plus one separator character and ends at '#'
		public String parseString(String serverstring, String keyword) {

			int initiallocation;

			initiallocation = serverstring.indexOf(keyword);

			// For "fblist=2#...", the keyword sits at 0, so the value starts at 7 and ends at the
			// '#' at 8, giving "2".
			initiallocation += (keyword.length() + 1);

			int endlocation = serverstring.indexOf("#", initiallocation);

			return serverstring.substring(initiallocation, endlocation);
		}

		/**
		 * Returns the text from the start keyword, itself included, up to the end keyword.
		 */
		public String parseString_url(String serverstring, String startkeyword,
				String endkeyword) {

			int initiallocation;

			initiallocation = serverstring.indexOf(startkeyword);

			int endlocation = serverstring.indexOf(endkeyword);

			return serverstring.substring(initiallocation, endlocation);
		}

	}


	/**
	 * Steps power ball num by one INC pixel per axis according to its entry case, so it heads into
	 * the screen. Case 0, from the top, moves down; case 7, from the lower left, moves right and
	 * up.
	 */
	public void MovePowerBall(int num) {

		switch (Var_case[num]) {

		case 0:

			PY[num] = PY[num] + INC_Y;

			break;

		case 1:

			PX[num] = PX[num] + INC_X;

			break;

		case 2:

			PY[num] = PY[num] - INC_Y;

			break;

		case 3:

			PX[num] = PX[num] - INC_X;

			break;

		case 4:

			PX[num] = PX[num] + INC_X;
			PY[num] = PY[num] + INC_Y;

			break;

		case 5:

			PX[num] = PX[num] - INC_X;
			PY[num] = PY[num] + INC_Y;

			break;

		case 6:

			PX[num] = PX[num] + INC_X;
			PY[num] = PY[num] + INC_Y;

			break;

		case 7:
			PX[num] = PX[num] + INC_X;
			PY[num] = PY[num] - INC_Y;

			break;
		case 8:
			PX[num] = PX[num] - INC_X;
			PY[num] = PY[num] - INC_Y;

			break;

		case 9:

			PX[num] = PX[num] - INC_X;
			PY[num] = PY[num] + INC_Y;

			break;

		case 10:

			PX[num] = PX[num] + INC_X;
			PY[num] = PY[num] - INC_Y;

			break;

		case 11:

			PX[num] = PX[num] - INC_X;
			PY[num] = PY[num] - INC_Y;

			break;

		}

	}

	/**
	 * Clears per-attempt state before a level starts or restarts; ematch must be 0 before
	 * Set_random appends enemies. The power of the current ball is switched off, then curr_ball is
	 * zeroed, so the PowerFlag and power_type lines reset slot 0.
	 */
	public void ReInit_var() {

		gover = false;
		
		gcompl = false;
		
		key_lock = false;
		
		lag1 = 0;
		
		anim = 0;
		
		inc = 0;

		tblink = 0;

		inpower = 0;
		
		inmagic=0;
		
		power_ran = 0;

		pcntr = 0;

		blink = false;

		PowerFlag[curr_ball] = false;

		curr_ball = 0;

		powerlag = 0;

		PowerFlag[curr_ball] = false;

		power_type[curr_ball] = 0;

		ematch = 0;

		delay = 0;

		time = 0;

		enemies_stopped = false;
		
		moving = false;
		
		movepower = false;
		
		// Zeroed after SetBALL has stored the score, so the HUD starts a new round at 0.
		Level_score[curr_level]=0;

		COLLISION_HAPPENED=false;
		press_flg=false;
	}

	/**
	 * Sets star_cnt and halfstar from the score bands. While the round is live it draws that many
	 * stars followed by a half star; after a win it writes the band's word on alternate calls
	 * instead. A score of 18000 gives two stars, 22000 two and a half, and 3000 a half star with
	 * "AVERAGE". A score of 0 or less matches no band and keeps the previous counts.
	 */
	public void StarRating(Graphics g, int score, int x, int y) {

		 if (score >= TWOANDHALFSTAR) {
			
			star_cnt = 3;
			
			halfstar = 0;

			// The top band blinks on the parity of time, while the other bands advance tblink on
			// each call.
			if (gover && !gcompl && time % 2 == 0)
				fstrip.drawString(g, "AWESOME!", x , y, 0,Graphics.HCENTER);

		} 
		 else if (score >= TWOSTAR && score < TWOANDHALFSTAR) {
			
			star_cnt = 2;

			halfstar = 1;
			
			if (gover && !gcompl && ++tblink % 2 == 0)
				
				fstrip.drawString(g, "EXCELLENT !", x , y, 0,Graphics.HCENTER);

		} else if (score >= ONEANDHALFSTAR && score < TWOSTAR) {
			
			star_cnt = 2;

			halfstar = 0;

			if (gover && !gcompl && ++tblink % 2 == 0)
				
				fstrip.drawString(g,"BRILLIANT !", x, y, 0,Graphics.HCENTER);

		}

		else if (score >= ONESTAR && score <= ONEANDHALFSTAR) {
			
			star_cnt = 1;

			halfstar = 1;
			
			if (gover && !gcompl && ++tblink % 2 == 0)
				
				fstrip.drawString(g,"GREAT !", x, y, 0,Graphics.HCENTER);

		} else if (score >= HALFSTAR && score < ONESTAR) {
			
			star_cnt = 1;

			halfstar = 0;

			if (gover && !gcompl && ++tblink % 2 == 0)
				
				fstrip.drawString(g,"GOOD !", x ,y, 0,Graphics.HCENTER);

		} else if (score > 0 && score < HALFSTAR) {
			
			star_cnt = 0;

			halfstar = 1;

			if (gover && !gcompl && ++tblink % 2 == 0) {
				
				if (score > 2500)
					
					fstrip.drawString(g," AVERAGE !",x , y ,0,Graphics.HCENTER);
				
				else
					
					fstrip.drawString(g," POOR !", x ,y, 0,Graphics.HCENTER);
				
			}

		}

		if (!gover) {
			
			for (int i = 0; i < star_cnt; i++) {

				g.drawImage(star1, x, y, 20);
				// Stars are placed left to right, each a star width plus 5 pixels apart; anchor 20
				// is TOP | LEFT.
				x = x + star1.getWidth()+(BUTT_DIFF/2);

			}
			if (halfstar == 1)
				g.drawImage(star2, x, y, 20);
			
			
		}
	}
}
