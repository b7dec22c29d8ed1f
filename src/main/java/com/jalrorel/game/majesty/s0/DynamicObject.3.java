package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

public class DynamicObject extends GameObject{

int magicIndex =  -1;
int speed = 0;
public GameObject goal;
Animation item;

int regeneration_ticks;
int rest_time;
int buy_time;
int rnd_go_home;
int rnd_fights;
int rnd_hunt;
int rnd_go_blacksmith;
int rnd_go_marketplace;
int rnd_go_poisoned;
int rnd_destroy_lair;
int rnd_go_enchant;

int dir;
public int waitingForBuild = -1;
int strength;
int intelligence;
int vitality;
int willpower;
int H2H;
int ranged;
int parry;
int dodge;
int resist;
int minDamage;
int maxDamage;
int weapon;
int armor;
int deadExp;
int expPerDmg;

public int minGoldDelivery;

int artifice;
int attack_range;
int pre_attack_range;
Animation anim_level_up;
Animation anim_buble;
Animation blood_min;
Animation blood_max;
Animation blood_body;
int gold;
int indexName;
int level_up;
int regeneration;
public int[] sides;
public int visionRange;
public int movingZone = 0;
Animation anim_money;
public int stateProgress = -1;
public int stateProgressMax;
public int researchProgress = -1;
public int researchProgressMax;

ListItem lstGuest;

public void init_ranger(int level){
  speed = Script.setVel(3072);
  regeneration_ticks = 50;
  regeneration = 0;
  attack_range = 8;
  sides = Location.sides[Main.rnd(Location.sides.length)];
  rest_time = 300;
  level_up = 1250;
  buy_time = 150;
  rnd_fights = 100;
  rnd_destroy_lair = 5;
  rnd_hunt= 20;
  rnd_go_home= 10;
  rnd_go_blacksmith= 100;
  rnd_go_marketplace= 100;
  rnd_go_poisoned= 100;
  rnd_go_enchant= 100;

  setParam(4194304, true);
  indexName = X.getIndexName(type);
  strength = Main.rnd(13, 17);
  intelligence = Main.rnd(14, 18);
  artifice = Main.rnd(16, 20);
  vitality = Main.rnd(11, 15);
  willpower = 18;
  H2H = 0;
  ranged = 75;
  parry = 25;
  dodge = 50;
  resist = 0;
  lifeMax = 17;
  life = 17;
  // Integer division, so 17 / 4 gives 4.
  lifeMin = (short)(lifeMax/4);
  weapon = 4;
  armor = 5;
  Script.changeHeroesAction(this, 1);
  attackType = 2;
  objectType = 1;

  // This divides by lifeMax, so lifeMax must already be set and nonzero or an ArithmeticException
  // is thrown.
  expPerDmg = deadExp/lifeMax;
  gold = Main.rnd(50, 100);

  state = 4;
  animation = setAnim(animation, 7193);
  visionRange = 8;
  dir = 0;

  // The level-up is applied last, after all base stats are set, so it works from these values.
  forceLevelUp(this,level);

}
public void init_rat(){

  speed = Script.setVel(3072);
  regeneration_ticks = 50;
  regeneration = 0;
  attack_range = 1;
  pre_attack_range = attack_range + 2;
  rnd_fights = 100;

  strength = 7;
  intelligence = 1;
  artifice = 0;
  vitality = 0;
  willpower = 0;

  H2H= 25;
  ranged= 0;
  parry= 25;
  dodge= 35;
  resist= 0;
  minDamage= 6;
  maxDamage= 7;

  if(Game.difficulty_level == 2) {// hardcore
  	if(Location.level != 17) {
  		setParam(4194304, true);
    }
  }

  deadExp= Main.rnd(500, 1500);
  deadGold= 25;
  armor= 0;
  life=lifeMax = 19;
  Location.changePassabilityCell(I,J,1);
  attackType= 1;
  objectType=2;
  // With deadExp at 1000 and lifeMax at 19, this gives 52 exp per damage point.
  expPerDmg=deadExp/lifeMax;
  Location.monstersNumber++;
  state = 4;
  animation = setAnim(animation, 13345);
  dir = 0;
	visionRange = 5;
	movingZone = 7;

  if(type == 25) {
		// Type 25 gets -32767 on all four borders, state 11, one of eight random animations and
		// zero life.
		border_right_y = border_right_x = border_left_y = border_left_x = -32767;
    state = 11;
    switch(Main.rnd(8)) {
        case 0: {
          animation = setAnim(animation, 13312);
          break;
        }
        case 1: {
          animation = setAnim(animation, 13313);
          break;
        }
        case 2: {
          animation = setAnim(animation, 13314);
          break;
        }
        case 3: {
          animation = setAnim(animation, 13315);
          break;
        }
        case 4: {
          animation = setAnim(animation, 13316);
          break;
        }
        case 5: {
          animation = setAnim(animation, 13317);
          break;
        }
        case 6: {
          animation = setAnim(animation, 13318);
          break;
        }
        case 7: {
          animation = setAnim(animation, 13319);
          break;
        }
        default: {
          break;
        }
    }
    life = 0;
  }
}

public void init_warrior(int level){

  speed = Script.setVel(2048);
  regeneration_ticks = 50;
  regeneration = 0;
  attack_range = 1;
  indexName = X.getIndexName(type);
  sides = Location.sides[Main.rnd(Location.sides.length)];

  level_up = 1000;
  rest_time = 300;
  buy_time = 150;
  rnd_destroy_lair = 5;
  rnd_fights = 100;
  rnd_hunt = 20;
  rnd_go_home = 99;
  rnd_go_blacksmith = 100;
  rnd_go_marketplace = 100;
  rnd_go_poisoned = 100;
  rnd_go_enchant = 100;

  setParam(4194304, true);
  strength = Main.rnd(16, 20);
  intelligence = Main.rnd(6, 10);
  artifice = Main.rnd(5, 9);
  vitality = Main.rnd(16, 20);
  willpower = 14;
  H2H = 70;
  ranged = 0;
  parry = 45;
  dodge = 35;
  resist = 0;
  lifeMax = 18;
  life = 18;
  // With lifeMax at 18, this gives 18 / 4 = 4.
  lifeMin = (short)(lifeMax/4);
  weapon = 0;
  armor = 1;
  Script.changeHeroesAction(this, 1);
  Location.changePassabilityCell(I,J,1);
  attackType = 1;
  objectType = 1;
  expPerDmg = deadExp / lifeMax;
  gold = Main.rnd(50, 100);
  state = 4;
  animation = setAnim(animation, 8221);
  blood_body = init_add_anim(blood_body, 40968);
  visionRange = 6;
  dir = 4;
  forceLevelUp(this, level);
}
public void init_tax_collector(){
  Location.taxCollectorNumber ++;
  home = Location.castle;
  regeneration_ticks=50;
  regeneration = 0;
  speed = Script.setVel(2048);
  // A value that is already nonzero is kept; 250 applies only when none was given.
  if(minGoldDelivery == 0)
    minGoldDelivery = 250;//устанавливается из точки спавна
  goal = Location.castle;
  Script.changeTaxCollectorAction(this,7);
  group = 1;
  objectType = 4;
  lifeMax = 12;
  life = 12;
  strength = 7;
  intelligence = 1;
  artifice = 0;
  vitality = 0;
  willpower = 0;
  H2H= 0;
  ranged= 0;
  parry= 25;
  dodge= 35;
  resist= 0;
  minDamage= 0;
  maxDamage= 0;
  deadExp= 300;
  deadGold= 25;
  armor= 0;
  // With deadExp at 300 and lifeMax at 12, this gives 25.
  expPerDmg=deadExp/lifeMax;
  state = 10;
  animation = setAnim(animation, 45092);
  visionRange = 2;
  dir = 4;
}
public void initElfWizard(int level) {
  Location.elf_wizards_count++;
  // This is set to 3 every time, no matter how many wizards have already spawned.
  Location.elfWizardsStartCount = 3;
  this.level = level;

  speed = Script.setVel(4096);
  regeneration_ticks=50;
  regeneration = 2;
  attack_range = 7;
  rnd_fights = 100;
  setParam(4194304, true);
  strength = 20;
  intelligence = 42;
  artifice = 37;
  vitality = 18;
  willpower = 6;
  H2H= 0;
  ranged= 70;
  parry= 40;
  dodge= 50;
  resist= 60;
  minDamage= 12;
  maxDamage= 15;
  deadExp= Main.rnd(4000, 8000);
  deadGold= Main.rnd(400,600);
  armor= 4;
  lifeMax = 80;
  life = 80;
  Location.changePassabilityCell(I,J,1);
  Script.changeMonstersAction(this,1);
  attackType= 2;
  objectType=2;
  // With deadExp between 4000 and 8000 and lifeMax at 80, this gives 50 to 100.
  expPerDmg=deadExp/lifeMax;
  Location.monstersNumber++;
  state = 4;
  animation = setAnim(animation, 5156);
  dir = 4;
  visionRange = 7;
	movingZone = 7;
}

public void draw(Graphics g){
  // The back magic layer goes first so that the unit sprite drawn later covers it; the front layer
  // is drawn again near the end of the else branch.
  if( magicIndex != -1 && Location.magicTargetObject[magicIndex] == this ){//рисуем магию вот тут=
    Location.drawMagicOnUnitBack(g, magicIndex,x - Location.scrollX,y - Location.scrollY);
  }

   // When effect bit 0x20 is set, only the front magic layer is drawn, and the unit, its bars and
   // its overlays are all skipped for this frame.
   if ( magicIndex != -1 && ( magicEffects & 0x20) != 0 ){
     Location.drawMagicOnUnitFront(g, magicIndex,x - Location.scrollX,y - Location.scrollY);
   }else{// в этом else весь код
    if(objectType == 2 && (magicEffects & 0x2010) != 0){
      Location.magicAnimationControlUndead.draw(g,x - Location.scrollX, y - Location.scrollY);
    }
    // Type 244 is excluded here and drawn at the very end, and only while elf wizards remain, so
    // its item sits above everything else.
    if (item != null && type != 244) {
      item.draw(g, x - Location.scrollX, y - Location.scrollY);
    }

    if (blood_min != null)
      blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
    if (blood_max != null)
       blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
    if (blood_body != null)
       blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));

    // Blood and item are drawn before the sprite so the sprite covers them; overlays after this
    // line go on top.
    super.draw(g);

    if (anim_level_up != null && state != 6 && state != 11)
      anim_level_up.draw(g, x - Location.scrollX,y - Location.scrollY);
    if(type == 35 && Location.fSuperchargeIsActive && level == 3){
      Location.magicAnimationSupercharge.draw(g, x-Location.scrollX, y-Location.scrollY);
    }
    if(award2KillThisObject >= 0){
      //draw awards
      Location.awardAnimationKill.draw(g, x-Location.scrollX, y + animation.ry-Location.scrollY);
      Game.fntM.drawString(g, String.valueOf(award2KillThisObject), x-Location.scrollX, y+animation.ry-Location.scrollY+Location.awardAnimationKill.ry, 33);
    }
    if( objectType == 1 || objectType == 2 || objectType == 4  || objectType == 5 || objectType == 3){
      if( state != 6 && state != 11 && lifeMax > 0
          && (state & 0xff) != 12 && type != 51 && type != 52 && type != 53 && (Location.map[I][J] & 0x01) != 0){

        final int HEALTH_BAR_W = 50;
        Script.drawLifeBar( g,  this);
        // The high byte of state selects which progress bar is shown; the low byte (state & 0xff)
        // is the main state tested elsewhere.
        switch(state & 0xFF00){
          case 256:
          case 512:
          case 768:
          case 1024:{
            if(stateProgressMax > 0){
              // Example: a width of 50 at progress 30 of 60 gives a 25 px fill; the
              // stateProgressMax > 0 guard avoids dividing by zero.
              int barWidth = HEALTH_BAR_W * stateProgress / stateProgressMax;
              g.setColor(0x000000);
              g.drawRect(x-Location.scrollX-(HEALTH_BAR_W>>1)-1, y - Location.scrollY+animation.ry-2, HEALTH_BAR_W+1, 4);
              g.setColor(0x55ff);
              g.fillRect(x-Location.scrollX-(HEALTH_BAR_W>>1), y - Location.scrollY + animation.ry-1, barWidth, 3);
            }
            break;
          }
          case 4096:
          case 4352:
          case 4608:
          case 4864:
          case 5120:
          case 5376:
          case 5632:
          case 5888:
          case 6144:
          case 6400:{
            if(researchProgress > 0){
              int barWidth = HEALTH_BAR_W * researchProgress / researchProgressMax;
              g.setColor(0x000000);
              g.drawRect(x-Location.scrollX-(HEALTH_BAR_W>>1)-1, y - Location.scrollY+animation.ry-2, HEALTH_BAR_W+1, 4);
              g.setColor(0x55ff);
              g.fillRect(x-Location.scrollX-(HEALTH_BAR_W>>1), y - Location.scrollY + animation.ry-1, barWidth, 3);
            }
            break;
          }
        }
      }
    }


    // Buildings (3 and 5) in state 11 show the bubble at their origin; other objects show it at
    // the ry offset and never in state 11.
    if(state == 11 && (objectType == 3 || objectType == 5)){
      if (anim_buble != null)
        anim_buble.draw(g, x - Location.scrollX, y-Location.scrollY);
    }else {
      if (anim_buble != null && state != 11)
        anim_buble.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
    }

    if (anim_money != null && state != 11 && state != 12) {
      anim_money.draw(g, x - Location.scrollX, y - (animation.rh>>2) - Location.scrollY);
    }

    if(Game.state == 22 && Dialog.iDialogType == 13 && Dialog.currDObj == this && Location.iSelectedUserMagic != 6){
      Location.magicOtherCursorAnimation.draw(g,  x - Location.scrollX,  y + animation.ry - Location.scrollY);
    }

		if(type == 32 && (state & 0xff)!=12){
      switch (state & 0xff) {
        case 18:
        // States 15 and 18 reset the gate to closed and skip drawing it.
        case 15:{//если он на ремонте
          Location.castleGateState = 0;
          break;
        }
        default :{
          if (Location.castleGateStateMax == 0) {
            // The gate counter runs four ticks per animation frame, so frame = state >> 2; with 10
            // frames the max is 40 and the state is clamped to 0..39.
            Location.castleGateStateMax = (Animation.getFrameCount(1050) << 2);
          }
          Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, 1050,
              Location.castleGateState >> 2);
          // The gate closes one tick per draw only while there is no guest and the spawn cell has
          // bit 0x02 clear, otherwise it opens; the clamps below keep the frame index in range.
          if (lstGuest.getValue() == null && (Location.map[respawni][respawnj]&0x02) == 0){//если некого спасать но в клетке спавна никого нет
            Location.castleGateState --;
          }else{
            Location.castleGateState ++;
          }
          if(Location.castleGateState < 0){
            Location.castleGateState = 0;
          }
          if(Location.castleGateState >= Location.castleGateStateMax ){
            Location.castleGateState = Location.castleGateStateMax -1;
          }
          break;
        }
      }
    }

    boolean fBuildWaiting = false;
    int bState = state & 0x000000ff;
    // Damage fire on buildings (objectType 3) shows only in build-wait state 16, or in state 19
    // with a pending build.
    if( (bState == 19 && waitingForBuild != -1 ) || bState == 16){
      fBuildWaiting = true;
    }

    if( life < lifeMax && ((objectType == 5)
			  		|| (objectType == 3 && fBuildWaiting)
			     || type ==28
			     || type ==29
			  		|| type == 27
			  		|| type == 241)
			  		&&  (state & 0x000000ff) != 12 ){
			// Each entry is {dx, dy, kind}; kinds 0..8 pick a fire animation, and any other kind
			// draws nothing.
			final int[][] tmp = X.getDestroyFirePoints(type, level,animation.currentFrame);
      if(tmp != null){
        for( int i = 0;i < tmp.length; i++  ){
          Animation atmp = null;
          switch( tmp[i][2] ){
            case 0:{atmp = Location.animFireSmall;break;}
            case 1:{atmp = Location.animFireMed;break;}
            case 2:{atmp = Location.animFireBig;break;}
            case 3:{atmp = Location.animFireLSmall;break;}
            case 4:{atmp = Location.animFireLMed;break;}
            case 5:{atmp = Location.animFireLBig;break;}
            case 6:{atmp = Location.animFireRSmall;break;}
            case 7:{atmp = Location.animFireRMed;break;}
            case 8:{atmp = Location.animFireRBig;break;}
          }
          if(atmp != null)
            atmp.draw(g, x - Location.scrollX + tmp[i][0], y - Location.scrollY + tmp[i][1]);
        }
      }
    }

    if( magicIndex != -1 && Location.magicTargetObject[magicIndex] == this ){//рисуем магию вот тут=
      Location.drawMagicOnUnitFront(g, magicIndex,x - Location.scrollX,y - Location.scrollY);
    }

    if(objectType == 1){
      Game.fntM.drawString(g, X.getHeroName(type, indexName)
          + " (" + String.valueOf(level)+ ")", x - Location.scrollX,
          y - Location.scrollY + animation.ry + animation.rh, 17);
    }

    if(objectType == 3 && ( (state & 0x000000ff) == 14 || (state & 0x000000ff) == 15)){
      /*анимация дыма на стройке*/
      if(GameDialog.smokeAnimIsBig(type)){
        Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
      }else{
        Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
      }
    }
    if(type == 244 && Location.elf_wizards_count > 0 ){
      item.draw(g,  x - Location.scrollX,y - Location.scrollY);
    }
  }
}

}
