/*
 * Evaluates calculator input that mixes plain numbers, durations written with unit symbols, and
 * date-time stamps. calculateResultForInput marks leading minus signs, splits the input on
 * DELIMITERS, reorders the tokens with infixToRPN and reduces them in evaluateRPN. Durations are
 * turned into milliseconds by parseTokenWhichContainUnitOfMeasurement and pushed back as strings
 * ending in the millisecond symbol, so later operators and the final formatting treat them as
 * durations again. Unit symbols, their regex and the day counts for years and months all come from
 * the UnitOfMeasurementConstants singleton; the operator table is the only static state here.
 */
package timecalculator.geomehedeniuc.com.timecalc.calculatorParser;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.utils.UnitOfMeasurementConstants;

/**
 * Evaluates calculator expressions using the Shunting-yard algorithm.
 */
public class CalculatorParser {

  /**
   * Each character here is an operator or a parenthesis, and the tokenizer returns them as
   * separate tokens. The minus sign is the en dash "–", not the ASCII hyphen "-", so a hyphen
   * stays inside a number token and "-5" reads as one negative literal.
   */
  public static final String DELIMITERS = "(+–×%÷)";

  // operator associativity
  private static final int LEFT_ASSOC = 0;
  private static final int RIGHT_ASSOC = 1;

  // operator precedence
  private static final Map<String, int[]> OPERATORS = new HashMap<String, int[]>();

  static {
    // key -> token
    // array -> {precedence, associativity}
    OPERATORS.put("+", new int[] { 0, LEFT_ASSOC });
    // Minus shares precedence 0 with plus, and ×, ÷ and % share 5; because every entry is
    // left-associative, chains of equal precedence are evaluated left to right.
    OPERATORS.put("–", new int[] { 0, LEFT_ASSOC });
    OPERATORS.put("×", new int[] { 5, LEFT_ASSOC });
    OPERATORS.put("÷", new int[] { 5, LEFT_ASSOC });
    OPERATORS.put("%", new int[] { 5, LEFT_ASSOC });
  }

  // test if a token is an operator
  private static boolean isOperator(String token) {
    // Parentheses are not keys, so they are never treated as operators.
    return OPERATORS.containsKey(token);
  }

  // test associativity of a operator token
  private static boolean isAssociative(String token, int type) {
    if (!isOperator(token)) {
      throw new IllegalArgumentException("Invalid token: " + token);
    }
    // Index 1 of the table entry holds the associativity, and index 0 holds the precedence.
    if (OPERATORS.get(token)[1] == type) {
      return true;
    }
    return false;
  }

  // compare precedence of two operators.
  private static int cmpPrecedence(String token1, String token2) {
    if (!isOperator(token1) || !isOperator(token2)) {
      throw new IllegalArgumentException("Invalid tokens: " + token1 + " " + token2);
    }
    // The result is positive when token1 binds tighter; for example "×" against "+" gives 5 - 0 =
    // 5.
    return OPERATORS.get(token1)[0] - OPERATORS.get(token2)[0];
  }

  // Convert infix expression format into reverse Polish notation
  public static String[] infixToRPN(String[] inputTokens) {
    // Example: tokens [2, +, 3, ×, 4] give [2, 3, 4, ×, +]. "×" does not pop "+" because its
    // precedence is higher, so both are popped only at the end.
    List<String> out = new ArrayList<>();
    Stack<String> stack = new Stack<>();

    // For all the input tokens [S1] read the next token [S2]
    for (String token : inputTokens) {
      if (isOperator(token)) {
        // If token is an operator (x) [S3]
        while (!stack.empty() && isOperator(stack.peek())) {
          // [S4]
          if ((isAssociative(token, LEFT_ASSOC) && cmpPrecedence(token, stack.peek()) <= 0) || (isAssociative(
              token,
              RIGHT_ASSOC) && cmpPrecedence(token, stack.peek()) < 0)) {
            // With left associativity an equal-precedence operator on the stack is emitted first,
            // so "8–3–2" becomes 8 3 – 2 – and evaluates to 3, not 7.
            out.add(stack.pop());
            continue;
          }
          break;
        }
        // Push the new operator on the stack [S5]
        stack.push(token);
      } else if (token.equals("(")) {
        stack.push(token);  //[S6]
      } else if (token.equals(")")) {
        while (!stack.empty() && !stack.peek().equals("(")) {
          out.add(stack.pop());   //[S7]
        }
        // This pops the "(" itself. If a ")" has no matching "(", the loop empties the stack and
        // this pop throws EmptyStackException.
        stack.pop();  //[S8]
      } else {
        out.add(token); //[S9]
      }
    }
    while (!stack.empty()) {
      out.add(stack.pop());   //[S10]
    }
    return out.toArray(new String[out.size()]);
  }

  public static String evaluateRPN(String[] tokens) throws Exception {
    Stack<String> stack = new Stack<>();
    // The pattern both parses date operands and prints date results, so a result has the same
    // "dd/MM/yyyy, HH:mm:ss.SSS" shape that stringContainsDate looks for.
    DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy', 'HH:mm:ss.SSS");

    for (int i = 0; i < tokens.length; i++) {

      String token = tokens[i];
      if (isOperator(token)) {
        //operators priority is always determined by the order in the RPN

        // Pop the other two elements from the stack, x first and then y
        String right = stack.pop();
        String left = stack.pop();

        //if is string contains date
        boolean rightContainDate = stringContainsDate(right);
        boolean leftContainDate = stringContainsDate(left);

        //if is string contains unit of measurement
        boolean rightContainUnitOfMeasurement = false;
        // This is a substring test, so any token containing a unit symbol counts, including
        // intermediate results that end in the millisecond symbol.
        for (String symbol : UnitOfMeasurementConstants.getInstance().getUNIT_OF_MEASUREMENT_LIST()) {
          if (right.contains(symbol)) {
            rightContainUnitOfMeasurement = true;
            break;
          }
        }

        boolean leftContainUnitOfMeasurement = false;
        for (String symbol : UnitOfMeasurementConstants.getInstance().getUNIT_OF_MEASUREMENT_LIST()) {
          if (left.contains(symbol)) {
            leftContainUnitOfMeasurement = true;
            break;
          }
        }

        //operation for two double elements (value = value or value = unit_of_measurement)
        if (!rightContainDate && !leftContainDate) {

          // In this branch both sides are either plain numbers or durations, and durations are
          // already converted to milliseconds.
          double rightInMilliseconds;
          if (rightContainUnitOfMeasurement) {
            rightInMilliseconds = parseTokenWhichContainUnitOfMeasurement(right);
          } else {
            rightInMilliseconds = Double.parseDouble(right);
          }

          double leftInMilliseconds;
          if (leftContainUnitOfMeasurement) {
            leftInMilliseconds = parseTokenWhichContainUnitOfMeasurement(left);
          } else {
            leftInMilliseconds = Double.parseDouble(left);
          }

          // "+" and "–" need both sides to be durations or neither; "×" allows at most one
          // duration; "÷" needs a plain divisor; "%" needs a plain percentage on the left. For
          // example, 50 % of a 2-hour duration is 0.5 × 7200000 = 3600000 ms.
          boolean containsAtLeastOneUnitOfMeasurement = rightContainUnitOfMeasurement || leftContainUnitOfMeasurement;
          boolean containsTwoUnitOfMeasurement = rightContainUnitOfMeasurement && leftContainUnitOfMeasurement;

          double result = 0;
          switch (token) {
            case "+":
              if (containsTwoUnitOfMeasurement || !containsAtLeastOneUnitOfMeasurement) {
                result = leftInMilliseconds + rightInMilliseconds;
              } else {
                throw new Exception("");
              }
              break;
            case "–":
              if (containsTwoUnitOfMeasurement || !containsAtLeastOneUnitOfMeasurement) {
                result = leftInMilliseconds - rightInMilliseconds;
              } else {
                throw new Exception("");
              }
              break;
            case "×":
              if (!containsTwoUnitOfMeasurement) {
                result = leftInMilliseconds * rightInMilliseconds;
              } else {
                throw new Exception("");
              }
              break;
            case "÷":
              // Only the left side may be a duration: a number divided by a duration means
              // nothing.
              if (!rightContainUnitOfMeasurement) {
                result = leftInMilliseconds / rightInMilliseconds;
              } else {
                throw new Exception("");
              }
              break;
            case "%":
              if (!leftContainUnitOfMeasurement) {
                result = (leftInMilliseconds / 100) * rightInMilliseconds;
              } else {
                throw new Exception("");
              }
              break;
          }

          // When either side is a duration, the result is tagged with the millisecond symbol.
          // Concatenating a double can give scientific notation such as "2.16E7", which
          // Double.parseDouble still reads back.
          if (!rightContainUnitOfMeasurement && !leftContainUnitOfMeasurement) {
            stack.push(String.valueOf(result));
          } else {
            stack.push(result + UnitOfMeasurementConstants.getInstance().getMSEC());
          }
        }
        //operation where at least one element is a date
        else {
          // Durations become milliseconds, and dates become epoch milliseconds; a plain number on
          // this path stays at 0.
          double rightInMilliseconds = 0;
          if (rightContainUnitOfMeasurement) {
            rightInMilliseconds = parseTokenWhichContainUnitOfMeasurement(right);
          } else if (rightContainDate) {
            rightInMilliseconds = formatter.parseDateTime(right).getMillis();
          }

          double leftInMilliseconds = 0;
          if (leftContainUnitOfMeasurement) {
            leftInMilliseconds = parseTokenWhichContainUnitOfMeasurement(left);
          } else if (leftContainDate) {
            leftInMilliseconds = formatter.parseDateTime(left).getMillis();
          }
          String result = null;

          switch (token) {
            case "+":
              // Addition needs exactly one date and one duration, in either order; the first two
              // checks reject a date plus a date or a date plus a plain number.
              if (rightContainDate && !leftContainUnitOfMeasurement) {
                throw new Exception("");
              } else if (leftContainDate && !rightContainUnitOfMeasurement) {
                throw new Exception("");
              } else if (rightContainDate && !leftContainDate) {
                result = formatter
                    .print(addMillisToDate(new DateTime((long) rightInMilliseconds), leftInMilliseconds));
              } else if (!rightContainDate && leftContainDate) {
                result = formatter
                    .print(addMillisToDate(new DateTime((long) leftInMilliseconds), rightInMilliseconds));
              } else {
                throw new Exception("");
              }
              break;
            case "–":
              // A duration minus a date is handled the same way as the date minus the duration, so
              // the result is always the date moved earlier.
              if (rightContainDate && !leftContainDate) {
                if (leftContainUnitOfMeasurement) {
                  result = formatter
                      .print(subtractMillisFromDate(new DateTime((long) rightInMilliseconds), leftInMilliseconds));
                } else {
                  throw new Exception("");
                }
              } else if (!rightContainDate && leftContainDate) {
                if (rightContainUnitOfMeasurement) {
                  result = formatter
                      .print(subtractMillisFromDate(new DateTime((long) leftInMilliseconds), rightInMilliseconds));
                } else {
                  throw new Exception("");
                }
              } else if (rightContainDate && leftContainDate) {
                // Two dates give their difference in milliseconds, tagged as a duration, so the
                // final formatting shows it as hours, minutes and seconds.
                result = String.valueOf((long) leftInMilliseconds - (long) rightInMilliseconds)
                    + UnitOfMeasurementConstants.getInstance().getMSEC();
              }
              break;
            case "×":
            case "÷":
            case "%":
              // Multiplying, dividing or taking a percentage with a date always fails.
              throw new Exception("");
          }
          stack.push(result);
        }
      } else {
        //if token is not an operator push it to stack
        stack.push(token);
      }
    }

    // The result of the whole expression is the value left on top of the stack.
    return stack.pop();
  }

  private static DateTime subtractMillisFromDate(DateTime date, double millisToWithdraw) {
    return date.minus((long) millisToWithdraw);
  }

  private static DateTime addMillisToDate(DateTime date, double millisToAdd) {
    return date.plus((long) millisToAdd);
  }

  public static boolean stringContainsDate(String s) {
    // find() accepts the date pattern anywhere in the string, not only as the whole string.
    String pattern = "\\d{2}\\/\\d{2}\\/\\d{4}, \\d{2}:\\d{2}:\\d{2}.\\d{3}";
    // Create a Pattern object
    Pattern r = Pattern.compile(pattern);
    // Now create matcher object.
    Matcher m = r.matcher(s);
    return m.find();
  }

  public static boolean stringContainsUnitOfMeasurement(String s) {
    // The unit regex is compiled again on every call; like the date test, it matches anywhere in
    // the string.
    Pattern r = Pattern.compile(UnitOfMeasurementConstants.getInstance().getREGEX_UNITS());
    // Now create matcher object.
    Matcher m = r.matcher(s);
    return m.find();
  }

  public static double parseTokenWhichContainUnitOfMeasurement(String value) throws Exception {
    String hour = UnitOfMeasurementConstants.getInstance().getHOUR();
    String min = UnitOfMeasurementConstants.getInstance().getMIN();
    String sec = UnitOfMeasurementConstants.getInstance().getSEC();
    String msec = UnitOfMeasurementConstants.getInstance().getMSEC();
    String year = UnitOfMeasurementConstants.getInstance().getYEAR();
    String month = UnitOfMeasurementConstants.getInstance().getMONTH();
    String week = UnitOfMeasurementConstants.getInstance().getWEEK();
    String day = UnitOfMeasurementConstants.getInstance().getDAY();

    // A sign typed before a duration applies to all of it ("-1h30m" is -1h-30m). The app's own
    // negative results sign every part instead, and are summed part by part below.
    boolean negative = value.startsWith("-") && value.indexOf("-", 1) < 0;
    if (negative) {
      value = value.substring(1);
    }

    // Each "<digits><unit>" becomes "<digits>×<ms per unit>+"; the lookbehind means a symbol
    // counts only directly after a digit. A fully recognized duration therefore becomes a sum of
    // products ending in "+".
    value = value.replaceAll("(?<=\\d)" + hour + "(?=\\d|\\b)",
        "×" + getMultiplierForUnitOfMeasurementInMilliseconds(hour) + "+")
        .replaceAll("(?<=\\d)" + year + "(?=\\d|\\b)",
            "×" + getMultiplierForUnitOfMeasurementInMilliseconds(year) + "+")
        .replaceAll("(?<=\\d)" + min, "×" + getMultiplierForUnitOfMeasurementInMilliseconds(min) + "+")
        .replaceAll("(?<=\\d)" + sec + "(?=\\d|\\b)",
            "×" + getMultiplierForUnitOfMeasurementInMilliseconds(sec) + "+")
        .replaceAll("(?<=\\d)" + msec + "(?=\\d|\\b)",
            "×" + getMultiplierForUnitOfMeasurementInMilliseconds(msec) + "+")
        .replaceAll("(?<=\\d)" + month + "(?=\\d|\\b)",
            "×" + getMultiplierForUnitOfMeasurementInMilliseconds(month) + "+")
        .replaceAll("(?<=\\d)" + week + "(?=\\d|\\b)",
            "×" + getMultiplierForUnitOfMeasurementInMilliseconds(week) + "+")
        .replaceAll("(?<=\\d)" + day + "(?=\\d|\\b)",
            "×" + getMultiplierForUnitOfMeasurementInMilliseconds(day) + "+");

    // If the text does not end in "+", its last part had no recognized unit; for example,
    // "1<hour>30" ends in "30", so it is rejected.
    if (value.lastIndexOf("+") != value.length() - 1) {
      throw new Exception("");
    }
    value = value.substring(0, value.lastIndexOf("+"));
    StringTokenizer termTokenizer = new StringTokenizer(value, "+", false);
    Double total = 0.0;
    Double product;
    while (termTokenizer.hasMoreTokens()) {
      String term = termTokenizer.nextToken();
      StringTokenizer factorTokenizer = new StringTokenizer(term, "×", false);
      // Each term must be exactly one number times one multiplier; leftover unit text or a doubled
      // "×" changes the count, and the input is rejected.
      if (factorTokenizer.countTokens() != 2) {
        throw new Exception("");
      }
      product = null;
      while (factorTokenizer.hasMoreTokens()) {
        Double factor = Double.parseDouble(factorTokenizer.nextToken());
        if (product == null) {
          product = factor;
        } else {
          product = product * factor;
        }
      }
      // Products are summed in milliseconds, and the sign taken off earlier is put back on return.
      total += product;
    }

    return negative ? -total : total;
  }

  public static String calculateResultForInput(String userInput) throws Exception {
    // A minus sign at the start or right after "(" is unary. Turning it into a hyphen keeps it
    // inside the number token, so "–2×3" tokenizes as [-2, ×, 3].
    userInput = userInput.replaceAll("(?<=\\()–", "-");
    userInput = userInput.replaceAll("^–", "-");

    StringTokenizer st = new StringTokenizer(userInput, CalculatorParser.DELIMITERS, true);
    String[] tokens = new String[st.countTokens()];
    // The count is read once into l, because countTokens shrinks as tokens are consumed.
    for (int k = 0, l = st.countTokens(); k < l; k++) {
      tokens[k] = st.nextToken();
    }

    String result = evaluateRPN(CalculatorParser.infixToRPN(tokens));

    if (stringContainsDate(result)) {
      return result;
    } else {
      if (stringContainsUnitOfMeasurement(result)) {
        // A duration result is converted back to milliseconds and formatted. A negative total
        // signs every part, which matches the per-part form that
        // parseTokenWhichContainUnitOfMeasurement sums.
        BigDecimal res = new BigDecimal(parseTokenWhichContainUnitOfMeasurement(result)).stripTrailingZeros();
        return getValueInTimeFormat(res.doubleValue());
      } else {
        // new BigDecimal(double) keeps the exact binary value, so the result is rounded to 10
        // significant digits (1÷3 gives 0.3333333333), and toPlainString avoids exponent notation.
        return (new BigDecimal(Double.parseDouble(result)).round(new MathContext(10, RoundingMode.HALF_UP))
            .stripTrailingZeros().toPlainString());
      }
    }
  }

  public static String getValueInTimeFormat(double value) {
    // Hours are not reduced modulo 24, so days fold into hours; 90061001 ms gives 25 hours, 1
    // minute, 1 second and 1 ms.
    int hours = (int) (value / DateTimeConstants.MILLIS_PER_HOUR);
    int mins = (int) (value / DateTimeConstants.MILLIS_PER_MINUTE % 60);
    int sec = (int) (value / DateTimeConstants.MILLIS_PER_SECOND % 60);
    // Milliseconds can be fractional after division, and they are rounded to 10 significant
    // digits.
    double msec = new BigDecimal(value % 1000).round(new MathContext(10, RoundingMode.HALF_UP)).stripTrailingZeros()
        .doubleValue();

    String s = "";
    // Zero is the only case where every part is empty, so it is written as 0 milliseconds instead
    // of an empty string.
    if (value == 0) {
      s += "0" + UnitOfMeasurementConstants.getInstance().getMSEC();
    }
    if (hours != 0) {
      s += hours + UnitOfMeasurementConstants.getInstance().getHOUR();
    }
    if (mins != 0) {
      s += mins + UnitOfMeasurementConstants.getInstance().getMIN();
    }
    if (sec != 0) {
      s += sec + UnitOfMeasurementConstants.getInstance().getSEC();
    }
    if (msec != 0) {
      s += msec + UnitOfMeasurementConstants.getInstance().getMSEC();
    }

    return s;
  }

  public static double getMultiplierForUnitOfMeasurementInMilliseconds(String s) {
    // An unrecognized symbol falls through with a multiplier of 1, the same as milliseconds.
    // Symbols are compared without regard to case.
    double ms = 1;

    if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getHOUR())) {
      ms = DateTimeConstants.MILLIS_PER_HOUR;
    } else if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getMIN())) {
      ms = DateTimeConstants.MILLIS_PER_MINUTE;
    } else if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getSEC())) {
      ms = DateTimeConstants.MILLIS_PER_SECOND;
    } else if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getMSEC())) {
      ms = 1;
    } else if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getYEAR())) {
      // Years and months are not fixed lengths; they are the user's chosen number of days
      // multiplied by the milliseconds in a day.
      ms = UnitOfMeasurementConstants.getInstance().getUserPreferenceDaysInYear();
      ms *= DateTimeConstants.MILLIS_PER_DAY;
    } else if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getMONTH())) {
      ms = UnitOfMeasurementConstants.getInstance().getUserPreferenceDaysInMonth();
      ms *= DateTimeConstants.MILLIS_PER_DAY;
    } else if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getWEEK())) {
      ms = DateTimeConstants.MILLIS_PER_WEEK;
    } else if (s.equalsIgnoreCase(UnitOfMeasurementConstants.getInstance().getDAY())) {
      ms = DateTimeConstants.MILLIS_PER_DAY;
    }

    return ms;
  }
}
