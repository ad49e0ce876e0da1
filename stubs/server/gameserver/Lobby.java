/*
 * Registers the lobby's request handlers in the shared map by event name: SP logs a player in, MLN
 * sends the lobby texts, CUL sets the language, and TEA and GAE send no reply. Login finds the
 * player through GameServer.findUser or makes one with newUser, counts login days in a row (day
 * before last login plus one, same day unchanged, any gap back to 1), binds the socket and answers
 * with lobbyData. MLN sends the English texts first and then the player's language, so a text in
 * that language replaces the English one with the same location and mid.
 */
package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: the requests of the splash and the lobby. Login (SP), the
 * lobby texts (MLN), language change (CUL) and tracking (TEA, GAE, only recorded). Other parts
 * (tables, store, friends...) add their handlers the same way, in a class of their own.
 */
final class Lobby {
    private Lobby() {
    }

    static void addTo(Map<String, GameServer.Handler> handlers) {
        handlers.put("SP", Lobby::login);
        handlers.put("MLN", Lobby::texts);
        handlers.put("CUL", Lobby::language);
        handlers.put("TEA", (session, data) -> { });
        handlers.put("GAE", (session, data) -> { });
    }

    /**
     * Guest login finds the player by PhoneId (the app's device id; its DeviceId is always empty),
     * Facebook login by fid; a new one is made if none.
     */
    static void login(Session session, JSONObject data) throws JSONException {
        boolean fb = data.optString("ult").equalsIgnoreCase("FB");
        User user = session.server.findUser(fb ? data.optString("fid") : "", data.optString("PhoneId"));
        if (user == null) {
            user = session.server.newUser(data.optString("PhoneId"));
            Friends.referred(session.server, user, data.optString("rfc"));
        }
        long today = System.currentTimeMillis() / Features.DAY;
        user.daysInRow = user.lastLoginDay == today - 1 ? user.daysInRow + 1 : user.lastLoginDay == today ? user.daysInRow : 1;
        user.lastLoginDay = today;
        if (fb) {
            user.fbId = data.getString("fid");
            user.name = data.optString("un", user.name);
        }
        session.server.bind(session, user);
        session.send("SP", user.lobbyData(session.server));
    }

    /** MLN: every location's texts in the player's language (English where it has none). */
    static void texts(Session session, JSONObject data) throws JSONException {
        String lc = session.user == null ? "en" : session.user.lc;
        Map<String, JSONObject> byLocation = new LinkedHashMap<>();
        for (String language : new String[]{"en", lc}) {
            String[] texts = TEXTS.getOrDefault(language, new String[0]);
            for (int i = 0; i < texts.length; i += 3) {
                byLocation.computeIfAbsent(texts[i], location -> new JSONObject()).put(texts[i + 1], texts[i + 2]);
            }
        }
        JSONArray all = new JSONArray();
        for (Map.Entry<String, JSONObject> location : byLocation.entrySet()) {
            JSONArray msg = new JSONArray();
            for (int i = 0; i < location.getValue().names().length(); i++) {
                String mid = location.getValue().names().getString(i);
                msg.put(new JSONObject().put("mid", mid).put("text", location.getValue().getString(mid)));
            }
            all.put(new JSONObject().put("location", location.getKey()).put("msg", msg));
        }
        session.send("MLN", all);
    }

    static void language(Session session, JSONObject data) throws JSONException {
        if (session.user != null) {
            session.user.lc = data.getString("lc");
        }
        session.send("CUL", new JSONObject().put("lc", data.getString("lc")));
    }

    /**
     * Lobby texts by language (the app offers en, hi, te): location, mid, text, each where the app
     * shows it (dashboard 5 the Buy Chips button, popup 14-16 the idle dialog, alertpopup 5-7 the
     * logged-in-elsewhere dialog; minigame, spingame, meetsunny, artifact, 7up7down and store the
     * mini-games, the spin, the coupon game, the artifact event and the quest, 7 up 7 down, the
     * store and its out-of-chips dialogs; profile, invite, dealscreen, poolscreen, help, playing,
     * resultscreen and backmenu the profile and friends, the table lists, the rules, the table and
     * its result and menu...). "<br>" is a line break, "<n>"
     * (and <t>, <d>, <m>...) a value the app fills in.
     */
    private static final Map<String, String[]> TEXTS = Map.of(
            "en", new String[]{
                    "dashboard", "1", "How to play", "dashboard", "2", "Play Now", "dashboard", "4", "Free Chips",
                    "dashboard", "5", "Buy Chips", "dashboard", "6", "Play", "dashboard", "7", "Chips", "dashboard", "8", "Coins",
                    "dashboard", "9", "Table left", "dashboard", "10", "You were away too long and lost your seat.",
                    "dashboard", "11", "Do you want to join the table again?", "dashboard", "12", "Do you want to start playing on another table?",
                    "dashboard", "13", "Rejoin", "dashboard", "15", "Loading...", "dashboard", "16", "Reconnecting...",
                    "dashboard", "20", "Your hourly bonus is ready!", "dashboard", "21", "Your daily spin is ready!",
                    "dashboard", "23", "Privacy Policy", "dashboard", "24", "Terms of Use", "dashboard", "25", "Exit Game",
                    "dashboard", "26", "Rate us", "dashboard", "27", "Close",
                    "popup", "7", "No Internet", "popup", "8", "Please check your internet connection<br>and try again.", "popup", "9", "OK",
                    "popup", "14", "Connection Lost", "popup", "15", "You were idle for a long time.<br>Tap to reconnect.", "popup", "16", "Retry",
                    "popup", "17", "Maintenance soon", "popup", "18", "Please finish your game before it starts.",
                    "popup", "19", "The game goes into maintenance in", "popup", "20", "Maintenance in", "popup", "21", "Under Maintenance",
                    "popup", "22", "We will be back in", "popup", "23", "We are making the game better for you.",
                    "popup", "24", "Do you like the game? Rate us", "popup", "25", "Send Feedback",
                    "alertpopup", "5", "Logged in elsewhere", "alertpopup", "6", "Your account was opened on another device.", "alertpopup", "7", "OK",
                    "setting", "1", "Language", "setting", "3", "ગુજરાતી", "setting", "5", "ಕನ್ನಡ", "setting", "6", "मराठी",
                    "setting", "8", "Notifications", "setting", "9", "Settings", "setting", "10", "Feedback", "setting", "15", "OFF", "setting", "16", "ON", "help", "38", "Help",
                    "minigame", "1", "<b>Meet Sunny</b><br>Open boxes for coupons", "minigame", "2", "<b>Lucky Spin</b><br>Spin the wheel for chips",
                    "minigame", "3", "<b>7 Up 7 Down</b><br>Bet on the card", "minigame", "4", "Mini Games",
                    "meetsunny", "1", "Meet Sunny", "meetsunny", "2", "Your coupons", "meetsunny", "4", "Tap a box to open it",
                    "spingame", "1", "Lucky Spin", "spingame", "2", "Daily Free Spin", "spingame", "3", "Free", "spingame", "4", "Spin",
                    "spingame", "5", "Daily streak bonus", "spingame", "7", "Invite bonus", "spingame", "8", "Win more bonus",
                    "spingame", "9", "Winners", "spingame", "10", "Congratulations", "spingame", "11", "Weekly winner",
                    "spingame", "12", "will be declared in", "spingame", "13", "Monthly winner", "spingame", "14", "More Bonus",
                    "spingame", "15", "Daily streak", "spingame", "16", "Spin every day: each day in a row adds to your bonus.",
                    "spingame", "17", "Invite friends", "spingame", "18", "Every <f> friends you invite add <q>% to your bonus. You invited <i>: <r> bonus.",
                    "spingame", "24", "Tap to spin", "spingame", "25", "Total bonus",
                    "artifact", "1", "Collect", "artifact", "2", "Prize", "artifact", "3", "Collect Sunny's items at the tables to win coupons.",
                    "artifact", "4", "How to win", "artifact", "6", "Left!", "artifact", "7", "Collect <n> coupons to qualify", "artifact", "8", "coupons",
                    "artifact", "10", "Half way there", "artifact", "11", "Almost there", "artifact", "12", "Keep collecting",
                    "artifact", "13", "Event winner", "artifact", "14", "Sunny", "artifact", "15", "You are ahead of <n>% of players",
                    "artifact", "16", "The event is over", "artifact", "17", "Sunny left something at your table!", "artifact", "18", "Collect",
                    "artifact", "19", "Close", "artifact", "31", "No winners yet", "artifact", "33", "The weekly winner is declared in",
                    "artifact", "34", "The event winner is declared in", "artifact", "36", "Hot", "artifact", "37", "Weekly winners",
                    "artifact", "38", "Monthly winners", "artifact", "39", "Weekly prize", "artifact", "40", "Next round in <t> s. Look out for Sunny!",
                    "artifact", "41", "Collect coupons to win", "artifact", "42", "Sunny's mug", "artifact", "43", "Terms and conditions apply",
                    "artifact", "44", "Play <n> more games for a reward", "artifact", "45", "Hot Shots", "artifact", "46", "Claim",
                    "artifact", "47", "Reward", "artifact", "48", "Shots", "artifact", "49", "Next reward",
                    "artifact", "51", "You have qualified to meet me", "artifact", "52", "Winner declaration in", "artifact", "53", "Meet Sunny",
                    "artifact", "54", "Quest", "artifact", "55", "play <n> game in <gt> in <cpp> chips/point",
                    "artifact", "56", "You have qualified to personally meet", "artifact", "57", "Day <d> Quest",
                    "artifact", "58", "Meet Sunny Progress day <d> of <m>", "artifact", "59", "Come back tomorrow for the next quest",
                    "artifact", "60", "See you soon!", "artifact", "61", "play <n> game in <gt>",
                    "7up7down", "2", "Bets closed", "7up7down", "3", "Congratulations", "7up7down", "4", "Place your bets: <t>",
                    "7up7down", "5", "Tap a box to bet", "7up7down", "6", "7 Up", "7up7down", "7", "7 Down", "7up7down", "8", "Lucky 7",
                    "7up7down", "9", "Your bet", "7up7down", "11", "Next round in <t>", "7up7down", "13", "7 Up wins",
                    "7up7down", "14", "7 Down wins", "7up7down", "15", "Lucky 7 wins", "7up7down", "16", "Time up",
                    "7up7down", "18", "You lose your <ch> chips bet if you leave now.", "7up7down", "19", "Do you really want to quit the game?",
                    "7up7down", "20", "Quit game", "7up7down", "24", "Total bets", "7up7down", "25", "Choose your bet", "7up7down", "26", "You won",
                    "store", "1", "Store", "store", "2", "Starter pack", "store", "3", "Most popular", "store", "4", "Best offer",
                    "store", "8", "Out of chips", "store", "9", "Out of coins", "store", "10", "Get free chips", "store", "11", "Get free coins",
                    "store", "12", "You do not have enough chips<br>to play at this table.", "store", "13", "Buy Now", "store", "15", "Buy Chips",
                    "store", "16", "Buy Coins", "store", "18", "Please wait", "store", "19", "A purchase is in progress.", "store", "20", "Special offer",
                    "store", "21", "This closes in <n> s", "store", "22", "Minimum", "store", "23", "You have", "store", "24", "Payment failed",
                    "store", "25", "No money was taken. Please try again.", "store", "27", "OFF",
                    "profile", "1", "Edit Friends", "profile", "2", "Gift", "profile", "3", "Share", "profile", "4", "Total Game",
                    "profile", "5", "Total Won", "profile", "6", "Most Chips Won", "profile", "7", "Win / Loss", "profile", "8", "Friends",
                    "profile", "10", "Block", "profile", "11", "Unblock", "profile", "12", "Remove Friend", "profile", "13", "Friends",
                    "profile", "14", "Blocked", "profile", "15", "Table Invites", "profile", "16", "No new requests",
                    "profile", "17", "You have not blocked anyone", "profile", "18", "Friend Requests", "profile", "19", "Add Friend",
                    "profile", "20", "Request Sent", "profile", "21", "Sent", "profile", "22", "Send", "profile", "23", "Remove",
                    "invite", "1", "Send Invite", "invite", "2", "Invite friends to your table", "invite", "3", "No friends yet",
                    "invite", "4", "Free Bonus", "invite", "5", "every <h> hours", "invite", "6", "Collect",
                    "invite", "7", "Invite friends and earn up to <ch> chips", "invite", "8", "Invite with", "invite", "9", "Up to",
                    "invite", "10", "Add friends from a player's profile.", "invite", "12", "Referral Bonus",
                    "invite", "13", "Your friend joined with your invite!", "invite", "14", "Collect", "invite", "15", "<un> joined the game",
                    "invite", "21", "Yes", "invite", "22", "No",
                    "dealscreen", "1", "Players", "dealscreen", "2", "Rules", "dealscreen", "3", "Join",
                    "dealscreen", "4", "Do you want to declare with this card?", "dealscreen", "5", "Deal Rummy", "dealscreen", "6", "Entry Fee",
                    "dealscreen", "8", "Prize", "dealscreen", "9", "You lose <ch> chips if you drop. Drop anyway?", "dealscreen", "10", "Coupon",
                    "dealscreen", "12", "Round", "dealscreen", "15", "Select one card to finish.",
                    "dealscreen", "16", "Pick a card first, then finish.", "dealscreen", "17", "Select one card to discard.",
                    "poolscreen", "1", "Entry Fee", "poolscreen", "2", "Pool Rummy", "poolscreen", "3", "Prize for 3 players",
                    "poolscreen", "4", "Choose your entry fee", "poolscreen", "5", "Prize for 5 players", "poolscreen", "7", "Pool Rummy",
                    "poolscreen", "8", "Bet Rummy", "poolscreen", "9", "Deal Rummy", "interactivescreen", "12", "Ready",
                    "help", "1", "Deal Rummy", "help", "2", "A game lasts a fixed number of deals.",
                    "help", "3", "Every player starts with the same chips.", "help", "4", "The winner of a deal takes the chips the others lose.",
                    "help", "5", "The player with the most chips after the last deal wins.", "help", "6", "Pool Rummy",
                    "help", "7", "All entry fees make the prize pool.", "help", "8", "The deal winner scores 0, the others their card points.",
                    "help", "9", "A player who reaches the pool limit is out.", "help", "10", "A drop costs 20 points, a middle drop 40.",
                    "help", "11", "The last player left wins the pool.", "help", "13", "Choose your bet before the deal.",
                    "help", "14", "The winner collects the bet from every player.", "help", "15", "Raise the bet to win more.",
                    "help", "16", "How to Play", "help", "17", "Practice game", "help", "18", "Rules in slides",
                    "help", "19", "Arrange all 13 cards in sequences and sets. You need two sequences, one of them pure.",
                    "help", "20", "Pure sequence: three or more cards of one suit in order, no joker.", "help", "21", "Basic Rules",
                    "help", "22", "Jokers and wild cards can take the place of any card.",
                    "help", "23", "Impure sequence: a sequence made with a joker or wild card.",
                    "help", "24", "Set: three or four cards of one rank in different suits.",
                    "help", "25", "Invalid sequence: cards out of order or of mixed suits.", "help", "26", "Invalid set: two cards of the same suit.",
                    "help", "27", "Wild Card", "help", "28", "A wild card is picked at the start. Its rank in every suit works as a joker.",
                    "help", "29", "Grouping Cards", "help", "30", "Select cards and tap Group to put them together.",
                    "help", "31", "Tap a card to select it, drag it to move it.", "help", "32", "Discard a Card",
                    "help", "33", "After picking, select one card and tap Discard to throw it on the open deck.",
                    "help", "34", "Finishing the Game", "help", "35", "When your cards are arranged, put your last card on Finish and declare.",
                    "help", "36", "Back", "help", "37", "Next", "help", "39", "How to Play 7 Up 7 Down",
                    "help", "40", "Bet on 7 Up, 7 Down or Lucky 7 before the time runs out.", "help", "41", "Then one card is drawn; an ace counts 1, a king 13.",
                    "help", "42", "7 Up wins on a card above 7, 7 Down on a card below 7.", "help", "43", "Lucky 7 wins on a 7.",
                    "help", "45", "Play games at the tables to win coupons.", "help", "46", "Open boxes to collect more coupons.",
                    "help", "47", "Collect coupons of every colour.", "help", "48", "The top collectors meet Sunny.", "help", "50", "Know More",
                    "help", "51", "Rummy is played by 2 to 6 players with 13 cards each.", "help", "52", "The aim is to arrange all 13 cards in groups.",
                    "help", "53", "A sequence is three or more cards of one suit in order.", "help", "54", "A pure sequence has no joker.",
                    "help", "55", "An impure sequence uses a joker or a wild card.", "help", "56", "A set is three or four cards of one rank.",
                    "help", "57", "Rummy Rules", "help", "58", "You need two sequences, and one must be pure.",
                    "help", "59", "On your turn, pick a card from the closed or the open deck.", "help", "60", "Then discard one card.",
                    "help", "61", "A wild card is picked at random at the start.", "help", "62", "Jokers and wild cards replace any card in a group.",
                    "help", "63", "Put your last card on Finish and show your groups to declare.", "help", "64", "A wrong declaration costs 80 points.",
                    "help", "65", "Dropping before you pick costs 20 points, later 40.", "help", "66", "Cards not in groups count against you.",
                    "help", "67", "A, K, Q and J count 10 points, other cards their number.", "help", "68", "The winner gets the chips the others lose.",
                    "help", "73", "Contact Support",
                    "resultscreen", "1", "Deal Scores", "resultscreen", "4", "Round ", "resultscreen", "5", "Winner",
                    "resultscreen", "6", "Joint Winner", "resultscreen", "8", "Lost", "resultscreen", "9", "Eliminated",
                    "resultscreen", "11", "Scoreboard", "resultscreen", "12", "Player", "resultscreen", "13", "Result",
                    "resultscreen", "14", "Cards", "resultscreen", "15", "Points", "resultscreen", "16", "Total", "resultscreen", "17", "Winner",
                    "backmenu", "1", "Back to lobby", "backmenu", "2", "Notification", "backmenu", "3", "Switch Table",
                    "backmenu", "4", "Stand Up", "backmenu", "5", "Settings", "backmenu", "6", "Help", "backmenu", "7", "Store",
                    "playing", "2", "Round", "playing", "3", "Table Info", "playing", "5", "Game", "playing", "6", "Points Rummy",
                    "playing", "12", "Waiting for more players", "playing", "15", "You are watching this table. Tap an empty seat to play.", "playing", "13", "The game starts in <t> s",
                    "playing", "14", "Switch Table", "playing", "16", "Dropped", "playing", "17", "Declare in", "playing", "18", "Declared",
                    "playing", "24", "It is not your turn.", "playing", "25", "Hurry up, your time is running out!", "playing", "27", "Pot",
                    "playing", "31", "Bet Rummy", "playing", "34", "This is the highest bet.", "playing", "36", "Invalid declaration!",
                    "playing", "37", " made an invalid declaration.", "playing", "39", "Next round starts in <sec> s",
                    "playing", "40", "Invite", "playing", "41", "will deal", "playing", "43", "Stand Up", "playing", "44", "Boot value",
                    "playing", "49", "Bet", "playing", "50", "Tap <img> to raise the bet", "playing", "51", "The bet was raised!",
                    "playing", "56", "Sit Here", "playing", "59", "You", "playing", "81", "Hello!", "playing", "82", "Good luck!",
                    "playing", "83", "Well played!", "playing", "84", "Please hurry up", "playing", "65", "Check your groups before you finish.",
                    "playing", "86", "Thank you!", "playing", "67", "Change Dealer", "playing", "88", "Bye!", "playing", "85", "Nice move!", "playing", "87", "Oops!",
                    "playing", "71", "Private Table", "playing", "72", "Make a table and invite your friends to play.",
                    "playing", "73", "Point Value", "playing", "74", "Players", "playing", "75", "Entry Fee"},
            "hi", new String[]{"dashboard", "2", "अभी खेलें", "dashboard", "4", "मुफ़्त चिप्स", "dashboard", "5", "चिप्स खरीदें",
                    "dashboard", "15", "लोड हो रहा है...", "dashboard", "16", "फिर से जुड़ रहा है...", "setting", "1", "भाषा"},
            "te", new String[]{"dashboard", "2", "ఇప్పుడు ఆడండి", "dashboard", "4", "ఉచిత చిప్స్", "dashboard", "5", "చిప్స్ కొనండి",
                    "dashboard", "15", "లోడ్ అవుతోంది...", "dashboard", "16", "మళ్లీ కనెక్ట్ అవుతోంది...", "setting", "1", "భాష"});
}
