/*
 * Runs the main belt screen: the user picks an icon from a grid, which plays an insert animation
 * and sound, then taps the side tunnel and the top tunnel in turn to step through chained sounds
 * and image effects. Flags shared by the click handlers and animation listeners (statusInsert,
 * statusAttack, statusBlinkS/A) decide which branch each tap takes. Taps are gated by enabling
 * only the button that comes next. Each sound's completion listener starts the next sound by id,
 * ending either in a looping waiting sound or in resetAll, which switches to attack mode and
 * schedules a fullscreen ad. Lifecycle methods pause, resume and destroy the banner ad and cancel
 * pending delayed tasks.
 */
package velraria.bwhenshin.necrom;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.io.IOException;

import velraria.bwhenshin.necrom.customadap.AllAdapter;
import velraria.bwhenshin.necrom.utilityextra.DataCollection;
import velraria.bwhenshin.necrom.utilityextra.GoogleAnalyticsRequest;

public class NecromBWActivity extends Activity {

	/**
	 * btnIcon opens the picker grid; the two tunnel buttons start disabled and are then enabled
	 * one at a time by the flow, so only the next expected tap is accepted.
	 */
	RelativeLayout btnIcon, btnTunelA, btnTunelS;
	ImageView iconGhost, imTunelA, imTunelS, imEyecon, imEfect, imGhost;
	Animation alphaIn, alphaOut, alphaShow, alphaBlinkS, alphaBlinkA, ghostIn, ghostOut;
	GridView gvEyecon;
	AllAdapter adap;
	/**
	 * selectIcon is the grid position last picked and indexes every DataCollection array used here
	 * (images, effects, ghost sounds); selectTemp copies it at each insert.
	 */
	int selectIcon = 0, selectTemp = 0; 
	/**
	 * statusInsert becomes true at the first insert and is never cleared here, so every later grid
	 * pick goes through eyeconOut. statusAttack is false after each insert and true once a full
	 * sequence reaches resetAll; both tunnel buttons branch on it.
	 */
	Boolean statusGridActive = false, firstRun = true, statusInsert = false, statusAttack = false;
    AdView adView;
    String LOG_TAG = "AdsHenshinBelt";
    
    /*Variables Sound*/
    MediaPlayer mpWaiting = null, mpIntro = null, mpEye = null;
    /**
     * Each pair is replaced whenever a new delayed task is posted, so removeCallbacks on the
     * current pair cancels only the latest task: the click pair restores a tunnel image, the ads
     * pair shows the fullscreen ad, the other pair runs the delayed re-insert.
     */
    private Runnable myRunnableClick, myRunnableAds, myRunnableOther;
    private Handler myHandlerClick, myHandlerAds, myHandlerOther;
    int changeLogo = 0;
    /**
     * A blink animation restarts itself at its end while its flag is true; a tunnel tap sets the
     * flag false so the running blink stops at its next end, and animBlink then sets it true again
     * for the next round.
     */
    Boolean statusBlinkS = true, statusBlinkA = true;
    
  	Bundle bunSaved;
  	Uri mUriGlobal;
    
    /**
     * Each player is stopped, released and nulled, so later null checks skip it.
     */
    private void clearSound(){
    	if(mpWaiting != null){ mpWaiting.stop(); mpWaiting.release(); mpWaiting = null; }
    	if(mpIntro != null){ mpIntro.stop(); mpIntro.release(); mpIntro = null; }
    	if(mpEye != null){ mpEye.stop(); mpEye.release(); mpEye = null; }
    }
    
    @Override
   	public void onBackPressed() {
    	// Both pending tasks are cancelled first, so neither a fullscreen ad nor a delayed
    	// eyeconInsert runs after the grid closes or the screen is left.
    	myHandlerAds.removeCallbacks(myRunnableAds);
    	myHandlerOther.removeCallbacks(myRunnableOther);
   		// The first back press only closes an open picker grid; the next releases all players and
   		// leaves with the right-slide transition.
   		if (statusGridActive) {
   			gvEyecon.setVisibility(View.GONE);
   			statusGridActive = false;
   		} else {
   			clearSound();
   			super.onBackPressed();
   			overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
   			finish();
   		}
   	}    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bunSaved = savedInstanceState;
        
        // setDefaultUncaughtExceptionHandler is static, so this replaces the handler for every
        // thread in the process, not only the current one. The replacement prints the trace and
        // ends the process.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
        
        setContentView(R.layout.activity_necrom);
        
        btnIcon = (RelativeLayout)findViewById(R.id.rl_icon);
        btnTunelA = (RelativeLayout)findViewById(R.id.rl_tunel_a);
        btnTunelS = (RelativeLayout)findViewById(R.id.rl_tunel_s);
        
        // Tunnel taps stay disabled until the eyecon fade-in ends, which enables the side tunnel.
        btnTunelA.setEnabled(false);
        btnTunelS.setEnabled(false);
        
        iconGhost = (ImageView)findViewById(R.id.ic_ghost);
        imTunelA = (ImageView)findViewById(R.id.im_tunel_a);
        imTunelS = (ImageView)findViewById(R.id.im_tunel_s);
        imEyecon = (ImageView)findViewById(R.id.im_eyecon);
        imEfect = (ImageView)findViewById(R.id.im_efect);
        imGhost = (ImageView)findViewById(R.id.im_ghost);
        
        imEyecon.setVisibility(View.GONE);
        imEfect.setVisibility(View.GONE);
        imGhost.setVisibility(View.GONE);
        
        gvEyecon = (GridView)findViewById(R.id.lvGrid);
        // Grid built from the default icon set and names; the tapped position becomes selectIcon.
        adap = new AllAdapter(DataCollection.icGhostDefault, NecromBWActivity.this, DataCollection.nameGhost);
        gvEyecon.setAdapter(adap);
        gvEyecon.setVisibility(View.GONE);
        
        // The listeners chain the visual steps: alphaIn's end enables the side tunnel, alphaOut's
        // end schedules the re-insert, alphaShow's end hides the effect image, and the blink and
        // ghost ends may restart a blink.
        alphaShow = AnimationUtils.loadAnimation(this, R.anim.alpha_efect_big);
        alphaShow.setAnimationListener(alphaEfectAnimList);
        alphaIn = AnimationUtils.loadAnimation(this, R.anim.alpha_eyecon_in);
        alphaIn.setAnimationListener(eyeInAnimList);
        alphaOut= AnimationUtils.loadAnimation(this, R.anim.alpha_eyecon_out);
        alphaOut.setAnimationListener(eyeOutAnimList);
        alphaBlinkS = AnimationUtils.loadAnimation(this, R.anim.alpha_blink);
        alphaBlinkS.setAnimationListener(alphaBlinkSAnimList);
        alphaBlinkA = AnimationUtils.loadAnimation(this, R.anim.alpha_blink);
        alphaBlinkA.setAnimationListener(alphaBlinkAAnimList);
        ghostIn= AnimationUtils.loadAnimation(this, R.anim.alpha_ghost_in);
        ghostIn.setAnimationListener(soulGhostAnimList);
        ghostOut = AnimationUtils.loadAnimation(this, R.anim.alpha_ghost_out);
        ghostOut.setAnimationListener(soulGhostAnimList);
        
        btnIcon.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Opening the grid cancels a scheduled fullscreen ad so it does not cover the
				// picker.
				statusGridActive = true;
				gvEyecon.setVisibility(View.VISIBLE);
				myHandlerAds.removeCallbacks(myRunnableAds); 
			}
		});
        
        /*Eyecon In*/
        btnTunelS.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				myHandlerAds.removeCallbacks(myRunnableAds);
				imTunelS.clearAnimation();
				// Shows the pressed tunnel image for 500 ms, then the normal one.
				imTunelS.setImageResource(R.mipmap.tunel_samping_c);
				
				myHandlerClick = new Handler();
				myRunnableClick = new Runnable() {
					@Override
					public void run() {
						imTunelS.setImageResource(R.mipmap.tunel_samping_n);
					}
				};
				myHandlerClick.postDelayed(myRunnableClick, 500);
				
				// Stops the side blink at its next end and hands the turn to the top tunnel, which
				// starts blinking.
				statusBlinkS = false;
				btnTunelA.setEnabled(true);
				btnTunelS.setEnabled(false);
				imTunelA.startAnimation(alphaBlinkA);
				// The idle loop stops before the next sound. In normal mode soundInsert(false)
				// plays the extra sound, then the chain 5 → 6 ends in waiting loop 1; in attack
				// mode sound 12 leads to waiting loop 2.
				soundClearWaiting();
				if(!statusAttack){
					soundInsert(false);
				}else{
					soundExtra(12);
				}
			}
		});
        
        /*Eyecon Out*/
        btnTunelA.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				myHandlerAds.removeCallbacks(myRunnableAds);
				btnTunelA.setEnabled(false);
				btnTunelS.setEnabled(true);
				imTunelA.clearAnimation();
				imTunelA.setImageResource(R.mipmap.tunel_atas_c);
				
				myHandlerClick = new Handler();
				myRunnableClick = new Runnable() {
					@Override
					public void run() {
						imTunelA.setImageResource(R.mipmap.tunel_atas_n);
					}
				};
				myHandlerClick.postDelayed(myRunnableClick, 500);
				
				statusBlinkA = false;
				soundClearWaiting();
				
				// Normal mode shows the normal eyecon with effect 1 and runs 7 → 8 → 9 → 10 → 11;
				// attack mode shows the attack eyecon with effect 2 and runs 13 → 8 → 9 → 10 → 11.
				// Both end in resetAll, so the first full round after an insert is normal and
				// later rounds are attack.
				if(!statusAttack){
					eyeconChange(true);
					soundExtra(7);
				}else{
					eyeconChange(false);
					soundExtra(13);
				}
			}
		});
        
        gvEyecon.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking disables btnIcon until resetAll re-enables it, so no other pick can
				// start mid-sequence.
				statusGridActive = false;
				selectIcon = position;
				gvEyecon.setVisibility(View.GONE);
				iconGhost.setImageResource(DataCollection.icGhostChange[position]);
				btnIcon.setEnabled(false);
				// The first pick inserts at once; later picks first play the eject animation, and
				// alphaOut's listener inserts the new selectIcon 750 ms after it ends.
				if(!statusInsert){
					eyeconInsert();
				}else{
					eyeconOut();
				}
			}
		});
        
        /*Inisialisasi Sound*/
        mpWaiting = new MediaPlayer();
    	mpIntro = new MediaPlayer();
    	mpEye = new MediaPlayer();
    	myHandlerClick = new Handler();
		// Placeholder until a real task is posted
		myRunnableClick = new Runnable() {
		  @Override
		  public void run() {
		  }
		};
		
		// Like the click pair, the ad and other pairs start with empty runnables, so the
		// removeCallbacks calls in the click handlers, onBackPressed and onDestroy always get a
		// non-null runnable.
		myHandlerAds = new Handler();
		myRunnableAds = new Runnable() {
		  @Override
		  public void run() {
		  }
		};
		
		myHandlerOther = new Handler();
		myRunnableOther = new Runnable() {
		  @Override
		  public void run() {
		  }
		};
        
        /*Share & Ringtone*/
        RelativeLayout btnShare = (RelativeLayout)findViewById(R.id.rl_share);
        RelativeLayout btnRingtone = (RelativeLayout)findViewById(R.id.rl_ringtone);
        
        btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { goToShare();	}
		});
        
        btnRingtone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { goToRingtone(); }
		});
        
        
        GoogleAnalyticsRequest.setRequestAnalytics(NecromBWActivity.this, "Necrom BW");
        buildAds();
    }
    
    /**
     * Only the idle loop stops here; mpIntro and mpEye keep playing, unlike in clearSound.
     */
    private void soundClearWaiting(){
    	if(mpWaiting != null){ mpWaiting.stop(); mpWaiting.release(); mpWaiting = null; }
    }
    
    private void eyeconInsert(){
    	// Resets to normal mode for the new pick, starts the standby insert sound and fades in the
    	// number image and ghost for selectIcon.
    	statusInsert = true;
    	selectTemp = selectIcon;
    	statusAttack = false;
    	soundInsert(true);
    	imEyecon.setVisibility(View.VISIBLE);
    	imEyecon.setImageResource(DataCollection.imageNumber[selectIcon]);
    	imEyecon.clearAnimation();
    	imEyecon.startAnimation(alphaIn);
    	imGhost.clearAnimation();
    	imGhost.setImageResource(DataCollection.soulGhost[selectIcon]);
    	imGhost.setVisibility(View.VISIBLE);
    	imGhost.startAnimation(ghostIn);
    	
    }
    
    private void eyeconOut(){
    	// Fades out the current eyecon and ghost and plays sound 2, which has no follower in the
    	// completion switch, so that chain ends there.
    	imEyecon.clearAnimation();
    	imEyecon.startAnimation(alphaOut);
    	imGhost.startAnimation(ghostOut);
    	soundExtra(2);
    }
    
    Animation.AnimationListener eyeInAnimList = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// The side tunnel becomes the next expected tap; effect 0 flashes the number effect of
			// selectIcon.
			imTunelS.startAnimation(alphaBlinkS);
			btnTunelS.setEnabled(true);
			showEfect(0);
		}
	};
	
	Animation.AnimationListener eyeOutAnimList = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// A fresh pair is stored in the fields so onBackPressed and onDestroy can cancel this
			// re-insert.
			myHandlerOther = new Handler();
			// Insert the newly selected eyecon after a short delay
			myRunnableOther = new Runnable() {
			  @Override
			  public void run() {
			    eyeconInsert();
			  }
			};
			
			myHandlerOther.postDelayed(myRunnableOther, 750);
			
		}
	};
	
	Animation.AnimationListener alphaEfectAnimList = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// Runs after every effect flash. In attack mode the attack eyecon set by
			// eyeconChange(false) goes back to the normal image once its effect ends.
			imEfect.clearAnimation();
	    	imEfect.setVisibility(View.GONE);
	    	if(statusAttack){ imEyecon.setImageResource(DataCollection.imageNormal[selectIcon]); }
		}
	};
	
	Animation.AnimationListener alphaBlinkAAnimList = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// The top blink's end calls animBlink(false), which restarts or stops it by
			// statusBlinkA; the side blink below uses animBlink(true).
			animBlink(false);
		}
	};
	
	Animation.AnimationListener alphaBlinkSAnimList = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			animBlink(true);
		}
	};
	
	Animation.AnimationListener soulGhostAnimList = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// Both ghost fade-in and fade-out end by restarting the side blink when statusBlinkS
			// is true.
			animBlink(true);
		}
	};
    
    private void buildAds(){
    	adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner stays hidden until the listener reports it loaded or opened, so no empty ad
        // space shows.
        adView.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				adView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});
    }
    
    private void goToRingtone(){
    	// Opens the ringtone screen with the left slide, the reverse of the right slide used when
    	// leaving here.
    	Intent intent = new Intent(this, RingtoneActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
    }
    
    private void goToShare(){
		// Plain-text share through the system chooser, so the user picks the target app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out ~ Kamen Rider Necrom Black White Henshin ~  in http://henshin-apps.example";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Necrom BW");
		startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Pending ad and re-insert tasks are cancelled so they do not run after destruction; then
		// players and ad resources are released.
		myHandlerAds.removeCallbacks(myRunnableAds);
		myHandlerOther.removeCallbacks(myRunnableOther);
		clearSound();
		AdBuddiz.onDestroy();
		if (adView != null) { adView.destroy(); }
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume.
		if (adView != null) { adView.pause(); }
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) { adView.resume(); }
	}
	
	private void resetAll(){
		btnIcon.setEnabled(true);
		// Marks the end of a full sequence: btnIcon works again and the next tunnel taps take the
		// attack branch. The ad runs after 10000 ms unless the grid, a tunnel tap, back or
		// onDestroy cancels it first.
		statusAttack = true;
		
		myHandlerAds = new Handler();
		// Show a fullscreen ad after a delay
		myRunnableAds = new Runnable() {
			@Override
			public void run() {
				showAds();
			}
		};
		myHandlerAds.postDelayed(myRunnableAds, 10000);
	}
	  
	private void showAds(){
		//prepare the main ad
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		// The publisher key is read from resources; each call caches ads and then shows one on
		// this screen.
		AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
		AdBuddiz.cacheAds(this); // this = current Activity

		//display a fullscreen ad
		AdBuddiz.showAd(this); // this = current Activity
	}
    
    /*Sound*/
    private void soundInsert(final Boolean statusStanby){
		mpIntro = new MediaPlayer();
    	Uri mUri;
    	// Icon 0 always uses the extra sound; other icons use the standby sound when statusStanby
    	// is true and the extra sound otherwise. statusStanby also picks the follower: 0 (chain 0
    	// → 1 → 3 → 4 → waiting loop 0) or 5.
    	if(selectIcon == 0){
    		mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_extra);
    	}else{
    		if(statusStanby){
    			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_stanby);
    		}else{
    			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_extra);
    		}
    	}
    	
    	// Any exception during setup is caught, so nothing plays and the chain stops, because no
    	// completion listener fires.
    	try {
    		mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
    		mpIntro.setDataSource(getApplicationContext(), mUri);
    		mpIntro.prepare();
    		mpIntro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					// Clears mpIntro only if it still points to this player, since a newer
					// soundInsert may have replaced the field.
					if(mpIntro == mp){ mpIntro = null; }
					if(statusStanby){
						soundExtra(0);
					}else{
						soundExtra(5);
					}
				}
			});
    		mpIntro.start();
        } catch (Exception e) { 
        }	
    }
    
    private void soundExtra (final int id){
    	mpEye = new MediaPlayer();
    	Uri mUri = null;
    	// Ids 9–11 pick per-icon sounds by selectIcon; 10 and 11 also read statusAttack at call
    	// time, e.g. in attack mode 10 plays soundGhostAttack[selectIcon] and 11 plays
    	// soundGhostAttackEfect[selectIcon].
    	switch (id) {
    		case 0: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_insert); 		break;
    		case 1: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_henshin_0); 	break;
    		case 2: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_henshin_1); 	break;
    		case 3: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_henshin_2); 	break;
    		case 4: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s1_1_no); 			break;
    		case 5: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_stanby_2); 	break;
    		case 6: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s1_k); 				break;
    		case 7: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_stanby_3); 	break;
    		case 8: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_ready_0); 		break;
    		case 9: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundGhost[selectIcon]); 		break;
    		case 10:
    				if(!statusAttack){
    					mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.soul_ready_1);
    				}else{
    					mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundGhostAttack[selectIcon]);
    				}
    				
    		break;
    		case 11: 
    				if(!statusAttack){
    					mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundGhostHenshin[selectIcon]);
    				}else{
    					mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundGhostAttackEfect[selectIcon]);
    				}
    		break;
    		case 12: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s_in_necrom); 		break;
    		case 13: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s1_a); 			break;
	    	default: mUri = null; break;
    	}
	    	
    	try {
    		mpEye.setAudioStreamType(AudioManager.STREAM_MUSIC);
    		mpEye.setDataSource(getApplicationContext(), mUri);
    		mpEye.prepare();
    		mpEye.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					if(mpEye == mp){ mpEye = null; }
					// Next step by id: 0→1→3→4→waiting 0; 5→6→waiting 1; 7→8 (or 13 in attack
					// mode)→9→10→11→resetAll; 12→waiting 2; 13→8. Id 2 and ids without a case end
					// the chain.
					switch(id){
					case 0:
						soundExtra(1); break;
					case 1:
						soundExtra(3);	break;
					case 3:
						soundExtra(4);	break;
					case 4:
						soundWaiting(0); break;
					case 5:
						soundExtra(6);	break;
					case 6:
						soundWaiting(1); break;
					case 7:
						if(!statusAttack){
							soundExtra(8);	
						}else{
							soundExtra(13);
						}
						break;
					case 8:
						soundExtra(9);	break;
					case 9: 
						soundExtra(10);	break;
					case 10: 
						soundExtra(11);	break;
					case 11:
						resetAll();	break;
					case 12:
						soundWaiting(2);	break;
					case 13:
						soundExtra(8);	break;
					default: break;
					}
				}
			});
    		mpEye.start();
        } catch (Exception e) { }
    }
    
    private void soundWaiting(final int id){
    	// Any running loop stops first, so at most one idle loop plays; ids outside 0–2 leave mUri
    	// null.
    	soundClearWaiting();
    	mpWaiting = new MediaPlayer();
    	Uri mUri = null;
    	switch (id) {
        	case 0: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s2_nn); break;
        	case 1: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s2_nk); break;
        	case 2: mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s2_na); break;
    	}
    	try {
    		mpWaiting.setAudioStreamType(AudioManager.STREAM_MUSIC);
    		mpWaiting.setDataSource(getApplicationContext(), mUri);
    		mpWaiting.prepare();
    		mpWaiting.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The loop restarts itself on every completion and stops only when
					// soundClearWaiting stops the player, because stopping does not fire this
					// listener. A new loop stops the one before it.
					switch (id) {
					case 0: soundWaiting(0); break;
					case 1: soundWaiting(1); break;
					case 2: soundWaiting(2); break;
					default: break;
					}
				}
			});
    		mpWaiting.start();
        } catch (Exception e) { }
    }
    
    private void animBlink (Boolean status){
    	// true handles the side tunnel and false the top one. A true flag restarts the blink,
    	// continuing the loop; a false flag, set by a tap, ends it and re-arms the flag for the
    	// next blink.
    	if(status){
    		if(statusBlinkS){
    			imTunelS.clearAnimation();
    			imTunelS.startAnimation(alphaBlinkS);
    		}else{
    			imTunelS.clearAnimation();
    			statusBlinkS = true;
    		}
    	}else{
    		if(statusBlinkA){
    			imTunelA.clearAnimation();
    			imTunelA.startAnimation(alphaBlinkA);
    		}else{
    			imTunelA.clearAnimation();
    			statusBlinkA = true;
    		}
    	}
    }
    
    private void eyeconChange (Boolean status){
    	// true shows the normal eyecon with effect 1, false the attack eyecon with effect 2; the
    	// effect listener later swaps the attack image back to normal.
    	if(status){
    		imEyecon.setImageResource(DataCollection.imageNormal[selectIcon]);
    		showEfect(1);
    	}else{
    		imEyecon.setImageResource(DataCollection.imageAttack[selectIcon]);
    		showEfect(2);
    	}
    }
    
    private void showEfect(final int id){
    	// Clearing first lets a new flash restart even while one runs; ids outside 0–2 keep the
    	// previous image but still replay alphaShow.
    	imEfect.clearAnimation();
		imEfect.setVisibility(View.VISIBLE);
    	switch (id) {
    		case 0: imEfect.setImageResource(DataCollection.efectNumber[selectIcon]); break;
    		case 1: imEfect.setImageResource(DataCollection.efectNormal[selectIcon]); break;
    		case 2: imEfect.setImageResource(DataCollection.efectAttack[selectIcon]); break;
    		default: break;
    	}
		imEfect.startAnimation(alphaShow);
    }
    
    /**
     * Installed for all threads in onCreate. For an OutOfMemoryError (exact class match, not
     * subclasses) it first writes a heap dump to a fixed file path, printing any IOException,
     * before the trace is printed and the process is killed.
     */
    public static class MyUncaughtExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler{
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			if(ex.getClass().equals(OutOfMemoryError.class)){
				try{ Debug.dumpHprofData("/sdcard/dump.hprof"); }catch (IOException e) { e.printStackTrace(); }
			}
			ex.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
    }
    
    
}
