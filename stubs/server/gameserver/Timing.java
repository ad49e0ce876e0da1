package gameserver;

/**
 * Part of the game-server stand-in: the lengths of the game timers that the chooseServer config
 * does not hold (those that it holds, RST, STT, FNS and CB_STT, are read from the config). All are
 * milliseconds; a test may set them short before it plays.
 */
public final class Timing {
    /** From a player sitting down alone to a bot taking the next seat. */
    public long botJoin = 1500;
    /** From the end of the round countdown (RST) to the boot collection. */
    public long afterCountdown = 0;
    /** A bot's think time before each move. */
    public long botMove = 1200;
    /** Between the steps of a deal (boot collection, dealer, cards, first turn). */
    public long dealStep = 1500;
    /** From a result (WD, CBWD) to the next round's countdown, while the app shows the result. */
    public long nextRound = 10000;
    /** Callbreak: the countdown before a round (CBRTS). */
    public long callbreakStart = 5000;
    /** 7 up 7 down: the countdown before betting, the betting time, and the pause after the result. */
    public long upDownStart = 3000;
    public long upDownBetting = 10000;
    public long upDownResult = 5000;
    /** Artifact event: from its end to the winners' draw, and between the draw's wheel spins. */
    public long artifactDraw = 60000;
    public long artifactSpin = 30000;
    /** How long a table left to bots waits for a player who lost his seat while away. */
    public long bootedWait = 60000;
    /** Turns a player may let run out in a row before he is dropped. */
    public int maxTimeouts = 3;
}
