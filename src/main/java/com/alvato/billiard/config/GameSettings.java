/*
 * Holds global game options, scores and player names as mutable static fields that all readers
 * share, with defaults set once when the class first loads.
 */
package com.alvato.billiard.config;

public final class GameSettings {
   public static boolean isFirstRun = false;
   public static RackStyle ballSetStyle;
   public static FootRackStyle footSetStyle;
   public static TableColor tableColor;
   public static PlayerMode playerMode;
   public static ComputerLevel computerLevel;
   public static int humanScore;
   public static SoundSetting soundSetting;
   public static int computerScore;
   public static ProcessorSpeed processorSpeed;
   public static int matchCount;
   public static String player1Name;
   public static String player2Name;

   static {
      ballSetStyle = RackStyle.Ball8;
      footSetStyle = FootRackStyle.Foot8;
      tableColor = TableColor.GREY;
      playerMode = PlayerMode.PLAYERBOT;
      computerLevel = ComputerLevel.E_COMPUTER_EASY;
      humanScore = 0;
      soundSetting = SoundSetting.E_SOUND_ON;
      computerScore = 0;
      processorSpeed = ProcessorSpeed.E_PROCESSORSPEED_NORMAL;
      matchCount = 0;
      player1Name = "Player1";
      player2Name = "Player2";
   }
}
