// PortalServer: a stand-in for the web portal's AndroidApp_Handler/*.ashx handlers, for runs and tests
// of the app on this machine. JDK only (com.sun.net.httpserver). Run it from the repository root:
//
//     java stubs/server/PortalServer.java PORT [data-file]
//
// It listens on 127.0.0.1:PORT, loads its first members, ad units, links, videos, tickets and settings
// from stubs/server/portal-data.txt (or the data file given) and keeps everything in memory: every
// answer is computed from that state and the request. It serves the AndroidApp_Handler/*.ashx handlers
// named in handle()'s switch, each with the JSON fields its method builds there, and the PNG pictures
// of members and support; any other path gets 404.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {
    static final int DAILY_VIEWS = 10;
    static final String SUPPORT = "Support Team";

    static class Member {
        String id, email, name, mobile, loginPwd, txnPwd, sponsor, rank, signUp, activated, pic;
        String accName = "", bank = "", accNo = "", accType = "", ifsc = "", pan = "", btc = "", paytm = "", upi = "";
        BigDecimal cWallet, iWallet;
        TreeMap<LocalDate, Integer> views = new TreeMap<>();   // ad views counted per day
    }

    static class Ticket {
        String no, owner, topic, subject, date;
        List<String[]> messages = new ArrayList<>();            // {from (member id or SUPPORT), comment, postDate}
    }

    static final Map<String, Member> members = new LinkedHashMap<>();
    static final List<String[]> units = new ArrayList<>();       // {unitId, numericId, type}
    static final List<String[]> earnLinks = new ArrayList<>();   // {LinkType, Link, Date}
    static final List<String> videos = new ArrayList<>();
    static final Map<String, Ticket> tickets = new LinkedHashMap<>();
    static final List<String[]> deposits = new ArrayList<>();    // {fromId, forId, amount, date}
    static final Map<String, String> config = new HashMap<>();
    static final Random random = new Random();

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/PortalServer.java PORT [data-file]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/portal-data.txt");
        if (!Files.isRegularFile(data)) {
            System.err.println("data file not found: " + data.toAbsolutePath() + " (run from the repository root or give its path)");
            System.exit(1);
        }
        load(data);
        System.setProperty("java.awt.headless", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", PortalServer::handle);
        server.start();
        System.out.println("portal stand-in on http://127.0.0.1:" + port + "/");
        System.out.flush();
    }

    // ---- loading the data file ----

    static void load(Path file) throws IOException {
        for (String raw : Files.readAllLines(file, UTF_8)) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].strip();
            switch (f[0]) {
                case "set" -> config.put(f[1], f[2]);
                case "member" -> {
                    Member m = new Member();
                    m.id = f[1]; m.email = f[2]; m.name = f[3]; m.mobile = f[4]; m.loginPwd = f[5]; m.txnPwd = f[6];
                    m.sponsor = f[7]; m.cWallet = money(f[8]); m.iWallet = money(f[9]); m.rank = f[10];
                    m.signUp = f[11]; m.activated = f[12]; m.pic = f[13];
                    m.accName = at(f, 14); m.bank = at(f, 15); m.accNo = at(f, 16); m.accType = at(f, 17);
                    m.ifsc = at(f, 18); m.pan = at(f, 19); m.btc = at(f, 20); m.paytm = at(f, 21); m.upi = at(f, 22);
                    members.put(m.id, m);
                }
                case "team" -> {
                    int count = Integer.parseInt(f[2]);
                    long first = Long.parseLong(f[3]);
                    for (int n = 0; n < count; n++) {
                        Member m = new Member();
                        m.id = String.valueOf(first + n);
                        m.email = "team" + m.id + "@example.com";
                        m.name = "Team Member " + (n + 1);
                        m.mobile = "9000" + m.id;
                        m.loginPwd = f[5]; m.txnPwd = f[6];
                        m.sponsor = f[1];
                        m.cWallet = money("0"); m.iWallet = money("0");
                        m.rank = "Member";
                        m.signUp = m.activated = LocalDate.parse(f[4]).plusDays(n).toString();
                        m.pic = "images/member.png";
                        members.put(m.id, m);
                    }
                }
                case "unit" -> units.add(new String[]{f[1], f[2], f[3]});
                case "earn" -> earnLinks.add(new String[]{f[1], f[2], f[3]});
                case "video" -> videos.add(f[1]);
                case "ticket" -> {
                    Ticket t = new Ticket();
                    t.no = f[1]; t.owner = f[2]; t.topic = f[3]; t.subject = f[4]; t.date = f[5];
                    tickets.put(t.no, t);
                }
                case "msg" -> tickets.get(f[1]).messages.add(new String[]{f[2], f[3], f[4]});
                case "views" -> {
                    LocalDate day = f[2].matches("\\d+") ? LocalDate.now().minusDays(Long.parseLong(f[2])) : LocalDate.parse(f[2]);
                    members.get(f[1]).views.put(day, Integer.parseInt(f[3]));
                }
                case "deposit" -> deposits.add(new String[]{f[1], f[2], money(f[3]).toPlainString(), f[4]});
                default -> throw new IllegalArgumentException("bad line in " + file + ": " + raw);
            }
        }
    }

    static String at(String[] f, int i) {
        return i < f.length ? f[i] : "";
    }

    // ---- HTTP ----

    static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> p = new HashMap<>();
            parsePairs(ex.getRequestURI().getRawQuery(), p);
            parsePairs(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);   // the form's values win
            String prefix = "/AndroidApp_Handler/";
            if (!path.startsWith(prefix)) {
                if (isPicture(path)) send(ex, 200, "image/png", png(path));
                else send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(UTF_8));
                return;
            }
            Member me = findMember(base64(p.getOrDefault("Account-ID", "")));
            String answer = switch (path.substring(prefix.length())) {
                case "Account-login.ashx" -> login(p);
                case "Register-Now.ashx" -> register(p);
                case "DashBoard-Summary.ashx" -> dashboard(me);
                case "Common-Values.ashx" -> commonValues(p);
                case "Get-Task-Dtls.ashx" -> taskDetails(me);
                case "Android-Version-update-New.ashx" -> "[" + obj("url", config.get("storeUrl"), "version", config.get("version")) + "]";
                case "Android-Version-update.ashx" -> "[" + obj("MobileAdsSec", config.get("MobileAdsSec")) + "]";
                case "Account-Settings.ashx" -> accountSettings(me, p);
                case "get-Profile-Details.ashx" -> me == null ? "[]" : "[" + obj("AccountName", me.accName, "bankname", me.bank,
                        "accno", me.accNo, "IFSC", me.ifsc, "BnkAccType", me.accType, "pan", me.pan,
                        "BitCoin", me.btc, "Paytm", me.paytm, "UPI", me.upi) + "]";
                case "eWalletBalance.ashx" -> walletBalance(me, p);
                case "Make-a-Deposit.ashx" -> deposit(me, p);
                case "My-Referrals.ashx" -> referrals(me, p);
                case "GetTicketList.ashx" -> ticketList(me);
                case "GetTicketDetails.ashx" -> ticketDetails(me, p);
                case "Reply-Ticket.ashx" -> replyTicket(me, p);
                case "GetAdd_Mob_Units_Test.ashx" -> adUnits(p);
                case "GetAddclickCount.ashx" -> obj("detail", String.valueOf(me == null ? 0 : viewsOn(me, LocalDate.now())));
                case "Save-Promotional-Task.ashx" -> saveView(me, p);
                case "Daily-Task-Details.ashx" -> dailyTasks(me, p);
                case "GetPopupNews.ashx" -> {
                    List<String> rows = new ArrayList<>();
                    for (String v : videos) rows.add(obj("Video_Path", v));
                    yield array(rows);
                }
                default -> null;
            };
            if (answer == null) send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", answer.getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e + "\n").getBytes(UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // The name=value pairs of a query or a form body, each decoded by formDecode. Empty pairs ("&&") are skipped.
    static void parsePairs(String raw, Map<String, String> p) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(formDecode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : formDecode(pair.substring(eq + 1)));
        }
    }

    // A query or a form body is application/x-www-form-urlencoded, UTF-8: a '+' is a space.
    static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // Base64 (standard alphabet) that may hold newlines.
    static String base64(String s) {
        try {
            return new String(Base64.getMimeDecoder().decode(s.strip()), UTF_8).strip();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static String param(Map<String, String> p, String name) {
        return p.getOrDefault(name, "").strip();
    }

    // ---- JSON, written by hand ----

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : (s == null ? "" : s).toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r");
                case '\t' -> b.append("\\t");
                default -> {
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
            }
        }
        return b.append('"').toString();
    }

    static String obj(String... keysAndValues) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (i > 0) b.append(',');
            b.append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
        }
        return b.append('}').toString();
    }

    static String array(List<String> items) {
        return "[" + String.join(",", items) + "]";
    }

    static String result(boolean ok, String message) {
        return obj("Success", ok ? "true" : "false", "Message", message);
    }

    // ---- state helpers ----

    static Member findMember(String user) {
        if (user.isEmpty()) return null;
        for (Member m : members.values())
            if (m.id.equals(user) || m.email.equalsIgnoreCase(user)) return m;
        return null;
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s.strip()).setScale(2, RoundingMode.HALF_UP);
    }

    static int viewsOn(Member m, LocalDate day) {
        return m.views.getOrDefault(day, 0);
    }

    static BigDecimal taskCredit(Member m) {
        int total = 0;
        for (int n : m.views.values()) total += n;
        return money(config.get("viewCredit")).multiply(BigDecimal.valueOf(total));
    }

    static BigDecimal taskBonus(Member m) {
        long completeDays = m.views.values().stream().filter(n -> n >= DAILY_VIEWS).count();
        return money(config.get("dailyBonus")).multiply(BigDecimal.valueOf(completeDays));
    }

    static List<Member> referralsOf(Member m) {
        List<Member> list = new ArrayList<>();
        for (Member r : members.values()) if (m.id.equals(r.sponsor)) list.add(r);
        return list;
    }

    static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            int n = Integer.parseInt(param(p, name));
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- handlers ----

    static String login(Map<String, String> p) {
        Member m = findMember(param(p, "txtUserID"));
        if (m == null || !m.loginPwd.equals(param(p, "txtPasswordSU")))
            return result(false, "Invalid user id or password");
        return result(true, "Login successful");
    }

    static String register(Map<String, String> p) {
        String email = param(p, "email_input"), name = param(p, "firstname_input"), sponsorId = param(p, "invite_input");
        String password = param(p, "password_input"), txnPassword = param(p, "password_Sec");
        String problem = null;
        Member sponsor = findMember(sponsorId);
        if (email.isEmpty() || name.isEmpty() || password.isEmpty() || txnPassword.isEmpty())
            problem = "Name, e-mail, password and transaction password are required";
        else if (!email.contains("@")) problem = "Invalid e-mail address";
        else if (findMember(email) != null) problem = "This e-mail is already registered";
        else if (!sponsorId.isEmpty() && sponsor == null) problem = "Sponsor id " + sponsorId + " does not exist";
        if (problem != null) return obj("Success", "false", "Message", problem, "detail", "");

        long next = 100001;
        for (String id : members.keySet())
            if (id.matches("\\d+")) next = Math.max(next, Long.parseLong(id) + 1);
        Member m = new Member();
        m.id = String.valueOf(next); m.email = email; m.name = name; m.mobile = param(p, "phone_input");
        m.loginPwd = password; m.txnPwd = txnPassword; m.sponsor = sponsor == null ? "" : sponsor.id;
        m.cWallet = money("0"); m.iWallet = money("0"); m.rank = "Member";
        m.signUp = m.activated = LocalDate.now().toString();
        m.pic = "images/member.png";
        members.put(m.id, m);
        String code = String.format("%06d", random.nextInt(1_000_000));
        return obj("Success", "true", "Message", "Registration successful, your member id is " + m.id, "detail", code);
    }

    static String dashboard(Member m) {
        if (m == null) return "[]";
        BigDecimal deposited = money("0");
        String lastDeposit = "";
        for (String[] d : deposits) {
            if (!d[1].equals(m.id)) continue;
            deposited = deposited.add(new BigDecimal(d[2]));
            if (d[3].compareTo(lastDeposit) > 0) lastDeposit = d[3];
        }
        BigDecimal confirmed = taskCredit(m).add(taskBonus(m));
        return "[" + obj("UnConfirmedBns", "0.00", "Rollups", "0.00", "ConfirmedBns", confirmed.toPlainString(),
                "cWalletBal", m.cWallet.toPlainString(), "TOTAL_DEPOSIT", deposited.toPlainString(),
                "LastDepositOn", lastDeposit, "LastWithdrawalOn", "", "Withdrawal_Total", "0.00",
                "currsysdate", LocalDate.now().toString(), "Mem_Name", m.name, "MemID", m.id, "email", m.email,
                "Sign_UpOn", m.signUp, "Actived_On", m.activated, "IWallBal", m.iWallet.toPlainString(),
                "RollUpBal", "0.00", "Mem_Profl_Pic", m.pic, "TOTACT", String.valueOf(referralsOf(m).size()),
                "DRankforapp", m.rank) + "]";
    }

    static String commonValues(Map<String, String> p) {
        if (!param(p, "Vs").equalsIgnoreCase("HowToEarn")) return "[]";
        List<String> rows = new ArrayList<>();
        for (String[] l : earnLinks) rows.add(obj("LinkType", l[0], "Link", l[1], "Date", l[2]));
        return array(rows);
    }

    static String taskDetails(Member m) {
        if (m == null) return "[]";
        BigDecimal credit = taskCredit(m), bonus = taskBonus(m), debit = money("0");   // nothing debits these wallets
        return "[" + obj("tBal", credit.subtract(debit).toPlainString(), "tcr", credit.toPlainString(), "tdr", debit.toPlainString(),
                "tbBal", bonus.subtract(debit).toPlainString(), "tbcr", bonus.toPlainString(), "tbdr", debit.toPlainString()) + "]";
    }

    static String accountSettings(Member m, Map<String, String> p) {
        if (m == null) return result(false, "Unknown member");
        switch (param(p, "SaveTp")) {
            case "SSecPWD" -> {
                if (!m.txnPwd.equals(param(p, "txtoldsecPWD"))) return result(false, "Old transaction password is wrong");
                if (param(p, "txtNewsecPWD").isEmpty()) return result(false, "New transaction password is empty");
                m.txnPwd = param(p, "txtNewsecPWD");
                return result(true, "Transaction password changed");
            }
            case "SLgPWD" -> {
                if (!m.loginPwd.equals(param(p, "txtoldpass"))) return result(false, "Old password is wrong");
                if (param(p, "txtnewpass").isEmpty()) return result(false, "New password is empty");
                m.loginPwd = param(p, "txtnewpass");
                return result(true, "Password changed");
            }
            case "BankInfo" -> {
                m.accName = param(p, "txtAccFName"); m.bank = param(p, "txtBakName"); m.accNo = param(p, "txtAccountNo");
                m.accType = param(p, "ddlAccType"); m.ifsc = param(p, "txtIFSCode"); m.pan = param(p, "txtPanCard");
                return result(true, "Bank details saved");
            }
            case "BTCInfo" -> {
                m.btc = param(p, "txtBitcoinAddress");
                return result(true, "Bitcoin address saved");
            }
            case "SvPTM" -> {
                m.paytm = param(p, "txtpaytmid");
                return result(true, "Paytm id saved");
            }
            case "SvUPI" -> {
                m.upi = param(p, "txtupiAddress");
                return result(true, "UPI address saved");
            }
            default -> {
                return result(false, "Unknown setting " + param(p, "SaveTp"));
            }
        }
    }

    static String walletBalance(Member m, Map<String, String> p) {
        if (m == null) return "[]";
        if (!param(p, "EwTp").equalsIgnoreCase("CWallet")) return "[]";
        return "[" + obj("ACCOUNT_BALANCE", m.cWallet.toPlainString()) + "]";
    }

    static String deposit(Member from, Map<String, String> p) {
        if (from == null) return result(false, "Unknown member");
        Member target = findMember(param(p, "txtMemID"));
        if (target == null) return result(false, "Member id " + param(p, "txtMemID") + " does not exist");
        BigDecimal amount;
        try {
            amount = money(param(p, "txtTopUpAmount"));
        } catch (NumberFormatException e) {
            return result(false, "Enter a valid amount");
        }
        if (amount.signum() <= 0) return result(false, "Enter a valid amount");
        if (!from.txnPwd.equals(param(p, "txtSecPwd"))) return result(false, "Invalid transaction password");
        if (from.cWallet.compareTo(amount) < 0)
            return result(false, "Insufficient balance in C-Wallet (" + from.cWallet.toPlainString() + ")");
        from.cWallet = from.cWallet.subtract(amount);
        deposits.add(new String[]{from.id, target.id, amount.toPlainString(), LocalDate.now().toString()});
        return result(true, "Deposit of " + amount.toPlainString() + " made for " + target.id);
    }

    static String referrals(Member m, Map<String, String> p) {
        if (m == null) return "[]";
        int page = intParam(p, "Pno", 1), size = intParam(p, "Psize", 25);
        List<Member> all = referralsOf(m);
        List<String> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Member r = all.get(i);
            rows.add(obj("SrNo", String.valueOf(i + 1), "Name", r.name, "Status", "Active", "Position", "Direct",
                    "email", r.email, "Mobile", r.mobile, "SignupOn", r.signUp, "ActivedOn", r.activated,
                    "Withdrawal", "0.00", "Bonus", "0.00"));
        }
        return array(rows);
    }

    static String ticketList(Member m) {
        if (m == null) return "[]";
        List<String> rows = new ArrayList<>();
        for (Ticket t : tickets.values())
            if (t.owner.equals(m.id))
                rows.add(obj("MsgTopic", t.topic, "FullName", m.name, "Subject", t.subject, "TicketNo", t.no, "TktDate", t.date));
        return array(rows);
    }

    static String ticketDetails(Member m, Map<String, String> p) {
        Ticket t = tickets.get(param(p, "orderId"));
        if (m == null || t == null || !t.owner.equals(m.id)) return "[]";
        List<String> rows = new ArrayList<>();
        for (String[] msg : t.messages) {
            Member author = members.get(msg[0]);
            rows.add(obj("MsgTopic", t.topic, "msg", t.subject, "Tno", t.no, "PostDate", msg[2],
                    "MemPic", author == null ? config.get("supportPic") : author.pic,
                    "Frm", author == null ? SUPPORT : author.name, "Comment", msg[1]));
        }
        return array(rows);
    }

    static String replyTicket(Member m, Map<String, String> p) {
        if (m == null) return result(false, "Unknown member");
        Ticket t = tickets.get(param(p, "orderId"));
        if (t == null || !t.owner.equals(m.id)) return result(false, "Ticket not found");
        if (param(p, "message").isEmpty()) return result(false, "Message is empty");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        t.messages.add(new String[]{m.id, param(p, "message"), now});
        return result(true, "Reply sent");
    }

    static String adUnits(Map<String, String> p) {
        List<String> rows = new ArrayList<>();
        for (String[] u : units)
            if (u[2].equalsIgnoreCase(param(p, "UnitTyp"))) rows.add(obj("UnitID", u[0], "ID", u[1]));
        return array(rows);
    }

    static String saveView(Member m, Map<String, String> p) {
        if (m == null) return result(false, "Unknown member");
        String unitId = base64(p.getOrDefault("AdsId", ""));
        if (units.stream().noneMatch(u -> u[0].equals(unitId))) return result(false, "Unknown ad unit");
        LocalDate today = LocalDate.now();
        int done = viewsOn(m, today);
        if (done >= DAILY_VIEWS) return result(false, "Today's task is already complete");
        m.views.put(today, done + 1);
        return result(true, "View saved (" + (done + 1) + " of " + DAILY_VIEWS + " today)");
    }

    static String dailyTasks(Member m, Map<String, String> p) {
        List<Map.Entry<LocalDate, Integer>> days = new ArrayList<>();
        if (m != null)
            for (Map.Entry<LocalDate, Integer> e : m.views.descendingMap().entrySet())
                if (e.getValue() > 0) days.add(e);
        if (days.isEmpty()) return "{\"Success\":\"False\",\"Message\":\"No record found\",\"Object\":[]}";
        int page = intParam(p, "Pno", 1), size = intParam(p, "Psize", 10);
        int pages = (days.size() + size - 1) / size;
        List<String> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(days.size(), page * size); i++) {
            Map.Entry<LocalDate, Integer> d = days.get(i);
            rows.add(obj("TotPg", String.valueOf(pages), "SrNo", String.valueOf(i + 1), "Column1", d.getKey().toString(),
                    "AdsID", String.valueOf(d.getValue()), "TASKSTATUS", d.getValue() >= DAILY_VIEWS ? "Complete" : "Pending"));
        }
        return "{\"Success\":\"True\",\"Message\":\"\",\"Object\":" + array(rows) + "}";
    }

    // ---- pictures ----

    static boolean isPicture(String path) {
        if (path.equals("/" + config.get("supportPic"))) return true;
        for (Member m : members.values()) if (path.equals("/" + m.pic)) return true;
        return false;
    }

    // A 64x64 PNG: a disc in a colour taken from the path, on a light background.
    static byte[] png(String path) throws IOException {
        int colour = 0x404040 | (path.hashCode() & 0xBFBFBF);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++)
                image.setRGB(x, y, (x - 32) * (x - 32) + (y - 32) * (y - 32) < 28 * 28 ? colour : 0xEEEEEE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
