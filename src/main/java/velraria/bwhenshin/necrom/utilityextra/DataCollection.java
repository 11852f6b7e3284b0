/*
 * Static resource tables looked up by position. The ghost arrays form one parallel set of four
 * slots, in the order Necrom, Ghost, Grimm, Sanzo. Every one of those arrays must keep four
 * entries in that same order. The ringtone arrays form a second parallel set of 28 entries, where
 * icon, display name and raw sound share an index. Their first eight entries pair each ghost's
 * call and henshin sounds. From index 8 on, the icon is the Necrom one except at 19 and 20, the
 * Omega Drive pair, which use the Ghost icon.
 */
package velraria.bwhenshin.necrom.utilityextra;

import velraria.bwhenshin.necrom.R;

public class DataCollection {

    /**
     * Unselected look. Only slot 0 has its own image, and slots 1 to 3 share one default icon.
     */
    public static int[] icGhostDefault = {R.mipmap.ic_eyecon_00_necrom_d, R.mipmap.ic_eyecon_default, R.mipmap.ic_eyecon_default, R.mipmap.ic_eyecon_default};
    /**
     * Selected look, with a distinct icon per slot, swapped in for the matching icGhostDefault
     * entry.
     */
    public static int[] icGhostChange = {R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_ghost, R.mipmap.ic_eyecon_14_grimm, R.mipmap.ic_eyecon_15_sanzo};
    /**
     * Position i names the ghost whose images and sounds sit at position i of every other
     * four-entry array here.
     */
    public static String[] nameGhost = {"Necrom", "Ghost", "Grimm", "Sanzo"};

    /**
     * One soul image per slot, indexed like nameGhost.
     */
    public static int[] soulGhost = {R.mipmap.soul_00_necrom, R.mipmap.soul_00_ore, R.mipmap.soul_14_grimm, R.mipmap.soul_15_sanzo};

    /**
     * First of three image stages per slot, each stage kept in its own parallel array.
     */
    public static int[] imageNumber = {R.mipmap.im_00_necrom_1, R.mipmap.im_00_ore_1, R.mipmap.im_14_grimm_1, R.mipmap.im_15_sanzo_1};
    public static int[] imageNormal = {R.mipmap.im_00_necrom_2, R.mipmap.im_00_ore_2, R.mipmap.im_14_grimm_2, R.mipmap.im_15_sanzo_2};
    /**
     * Slot 0 reuses its normal image here, so Necrom has only two distinct stage images while the
     * others have three.
     */
    public static int[] imageAttack = {R.mipmap.im_00_necrom_2, R.mipmap.im_00_ore_3, R.mipmap.im_14_grimm_3, R.mipmap.im_15_sanzo_3};

    /**
     * Effect images mirror the three image stages index for index.
     */
    public static int[] efectNumber = {R.mipmap.efect_00_necrom_1, R.mipmap.efect_00_ore_1, R.mipmap.efect_14_grimm_1, R.mipmap.efect_15_sanzo_1};
    public static int[] efectNormal = {R.mipmap.efect_00_necrom_2, R.mipmap.efect_00_ore_2, R.mipmap.efect_14_grimm_2, R.mipmap.efect_15_sanzo_2};
    /**
     * As with imageAttack, slot 0 repeats its normal entry.
     */
    public static int[] efectAttack = {R.mipmap.efect_00_necrom_2, R.mipmap.efect_00_ore_3, R.mipmap.efect_14_grimm_3, R.mipmap.efect_15_sanzo_3};

    /**
     * Per-slot call sound, distinct for all four slots.
     */
    public static int[] soundGhost = {R.raw.eyecon_00_necrom, R.raw.eyecon_00_ghost, R.raw.eyecon_14_grimm, R.raw.eyecon_15_sanzo};
    /**
     * Henshin sound per slot, kept separate from the call sound above.
     */
    public static int[] soundGhostHenshin = {R.raw.eyecon_00_necrom_henshin, R.raw.eyecon_00_ghost_henshin, R.raw.eyecon_14_grimm_henshin, R.raw.eyecon_15_sanzo_henshin};
    /**
     * Only slot 0 has its own attack sound. Slots 1 to 3 share one drive sound.
     */
    public static int[] soundGhostAttack = {R.raw.mega_ulord, R.raw.attack_omega_00_drive, R.raw.attack_omega_00_drive, R.raw.attack_omega_00_drive};
    /**
     * Pairs by index with soundGhostAttack, following the same pattern of one own entry and three
     * shared ones.
     */
    public static int[] soundGhostAttackEfect = {R.raw.mega_ulord_efect, R.raw.attack_omega_00_drive_efect, R.raw.attack_omega_00_drive_efect, R.raw.attack_omega_00_drive_efect};


    // ICON
    public static int[] icRingtone = {
            R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1,
            R.mipmap.ic_eyecon_00_ghost, R.mipmap.ic_eyecon_00_ghost,
            R.mipmap.ic_eyecon_14_grimm, R.mipmap.ic_eyecon_14_grimm,
            R.mipmap.ic_eyecon_15_sanzo, R.mipmap.ic_eyecon_15_sanzo,
            R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1,
            R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1,
            R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1,
            R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1,
            R.mipmap.ic_eyecon_00_ghost, R.mipmap.ic_eyecon_00_ghost, R.mipmap.ic_eyecon_00_necrom_1,
            R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1,
            R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1, R.mipmap.ic_eyecon_00_necrom_1};

    // NAME
    public static String[] nameRingtone = {"Necrom", "Necrom Henshin",
            "Ghost", "Ghost Henshin",
            "Grimm", "Grimm Henshin",
            "Sanzo", "Sanzo Henshin",
            "Destroy",
            "Click 1",
            "Click 2",
            "Eyecon In",
            "Eyecon Out",
            "Giant",
            "Intro 1",
            "Intro 2",
            "Loading",
            "Mega Ulord",
            "Mega Ulord Efect",
            "Omega Drive",
            "Omega Drive Efect",
            "Stanby",
            "Tengan",
            "Waiting 1",
            "Waiting 2",
            "Waiting 3",
            "Yes Sir Intro",
            "Yes Sir"};

    // SOUND
    public static int[] soundRingtone = {
            R.raw.eyecon_00_necrom, R.raw.eyecon_00_necrom_henshin,
            R.raw.eyecon_00_ghost, R.raw.eyecon_00_ghost_henshin,
            R.raw.eyecon_14_grimm, R.raw.eyecon_14_grimm_henshin,
            R.raw.eyecon_15_sanzo, R.raw.eyecon_15_sanzo_henshin,
            R.raw.attack_destroy,
            R.raw.click_eyecon, R.raw.click_tunel_samping,
            R.raw.eyecon_in, R.raw.eyecon_out,
            R.raw.giant, R.raw.intro_destroy_loading_stanby, R.raw.intro_henshin_attack,
            R.raw.loading, R.raw.mega_ulord, R.raw.mega_ulord_efect,
            R.raw.attack_omega_00_drive, R.raw.attack_omega_00_drive_efect,
            R.raw.stanby, R.raw.tengan,
            R.raw.waiting_1_and_insert, R.raw.waiting_2, R.raw.waiting_attack,
            R.raw.yes_sir_intro, R.raw.yes_sir};
}
