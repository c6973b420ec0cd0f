/*
 * Supplies fixed hashtag presets as lists of TagItem, one list per theme; each item pairs a short
 * title with one string of space-separated hashtags. Every list starts empty and is filled by the
 * static block right after it; Java runs these blocks in source order during class initialization,
 * which completes before any caller reads a field, so no setup call is needed. The lists are
 * public mutable fields, so code that adds, removes or reorders items changes what every later
 * reader in the process sees.
 */
package com.lanravio.service.watermark.detail;

import com.lanravio.service.watermark.detail.TagDetailAdapter.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Each static block must stay below the field it fills, because naming a static field by simple
 * name before its declaration does not compile; items keep the order of their add calls, so index
 * 0 is the first add.
 */
public class TagPresets {

    // ━━━ general: most popular, Beach, 1 popular, Flower, tea, drink ━━━
    public static List<TagItem> generalTags = new ArrayList<>();
    static {
        // Tags are separated by single spaces and each starts with '#'; #instagood appears twice,
        // in the middle and at the end, so copying this item yields it twice.
        generalTags.add(new TagItem("most popular", "#love #followback #instagramers #envywear #tweegram #photooftheday #20likes #amazing #smile #follow4follow #like4like #look #instalike #igers #picoftheday #food #instadaily #instafollow #followme #girl #instagood #bestoftheday #instacool #envywearco #follow #colorful #style #swag #Family #blogger #TBT #Repost #black #TagsForLikes #fall #instagood"));
        // All tags share the 'beach' prefix with mixed letter case, such as #Beachgetaways and
        // #BeachBuddy.
        generalTags.add(new TagItem("Beach", "#beachbumsunited #Beachgetaways #beachcleanportugal #beachtennisaruba #beachbossglass710 #beachbodybybelize #beachbummin #beachspain #beachdreamin #beachnevergetsbored #beachlamp #beachbodymomma #beachsculpture #beachsidehairandbeauty #beachpary #beach2014 #BeachBuddy #BeachWarmers #beachlands #beachatsunset #beachbodies #beachmcgee #beachglasslove #beachphotograph #beachdaysindecember #beacheverydayplease #beachbike #beachwalk #beachhomes"));
        // This item has no common prefix; #love, #swag, #amazing, #followme and #girl also appear
        // in 'most popular', so copying both items repeats them.
        generalTags.add(new TagItem("1 popular", "#baby #cool #goodmorning #happy #lol #Beautiful #wedding #photographer #blackandwhite #tattoo #vintage #music #swag #nyc #photography #landscape #dog #handmade #motivation #fashion #sky #canon #amazing #happiness #l4l #outfit #me #entrepreneur #adventure #followme #friends #fitness #party #explore #sunset #instapic #fit #workout #instalike #nature #followforfollow #love #fashionista #portrait #body #USA #awesome #weekend #City #life #girl #sexy #artist"));
        // Every tag begins with 'flowers' in some case, for example #FlowersNeeded, although the
        // title is the singular 'Flower'.
        generalTags.add(new TagItem("Flower", "#flowersforthedancer #flowerskins #flowersbymira #flowersofinstagramy #flowersprint #flowersbuttons #flowerstattoo #flowershopriga #flowersinresin #flowerstargram #flowersmoskau #FlowersNeeded #flowersarebae #flowersdaily #flowershrub #flowerswall #flowersseasons #flowerstickers #flowerspam #flowersforfriday #flowersareboss #flowersbyalexrowe #FlowersAreGirlsBestFriend #flowersinavase #flowershoplv #flowerspacemoscow"));
        // Each tag starts with 'tea' ignoring case, which takes in words like #TeamEcho and
        // #teacherscollege as well as #teaforthesoul; the identical string is added again in
        // teaDrinkTags.
        generalTags.add(new TagItem("tea", "#TeamEcho #teamsamrivernutri #TeamBaitTech #teamrot #teambibirsexy #teamparvaz #tealyf #teacherscollege #teachermommywifelife #teawithmorgantv #teachercoachlife #TeamTech5 #teamrunnyc #teamezfit #tearsonmyeyes #TeamPDSA #teatromilan #teamlalifestyle #teaforthesoul #teamathleticfitness #TeamCaseyBabe #TeamG5 #teamcarnivor #teachersofmelbourne #teapiacapilar #teachersponsors #teaminverbay #TeamSalut #teamSDLph #teamGK"));
        // Every tag starts with 'drink' ignoring case, in drink and drinking forms; this title and
        // string reappear as a separate TagItem in teaDrinkTags, so a change to one copy does not
        // reach the other.
        generalTags.add(new TagItem("drink", "#drinkswiththegirls #drinksprofessionals #DrinkLocalME #drinkswithhistory #DrinksonIG #drinksoffers #drinkteaonthego #drinkfruits #drinkfreshdrinklocal #DrinksSoGood #drinkcraftbeer #drinkingtoomuchcoffee #drinkcumbres #drinkteatox #drinkifyouseedragons #drinkdrum #drinkingwater #drinkforfun #drinkingisajob #DrinkLABeer #drinktillyoudrop #drinkpackage #drinkshot #drinkingclean #drinkbelgium #drink23 #drinkingtonight #drinkingwhiskyafterhardweek"));
    }

    // ━━━ photography ━━━
    public static List<TagItem> photographyTags = new ArrayList<>();
    static {
        // All tags here begin with 'photography' in some case, e.g. #PhotographyFacebook and
        // #photographyTrials.
        photographyTags.add(new TagItem("photography", "#photographyofourlove #photographyautor #photographyiphone #photographyinterior #photographyjordanpx #photographyfail #Photographyinrajasthan #photographybyattaboy #photographybymere #PhotographyFacebook #photographymaternity #photographyblooger #photographyshirts #photographyTrials #photographybypasco #photographymalaysia #photographynerds #photographydays #photographycitylife #photographydoneby #photographynashville"));
        // This item reuses the title 'photography', so titles are not unique within a list and
        // only position or content tells the two items apart; its tags mix capture, picture,
        // hobby, foto, photo and sky words.
        photographyTags.add(new TagItem("photography", "#capturesshow #captureseverything #capturestpaul #capturesaintpaul #Capturesports #CaptureSingapore #capturesfromaroundtheworld #capturesnature #capturesoul #capturestills #captureshot #pictureofday #pictureday #hobbyfotografie #hobbyphotographer #hobbyphotography #fotocatchers #fotocatcher #photopassion #photogram #photoeveryday #bestshot #beautifulview #beautifuldays #awesomepix #riverview #rivers #moodysky #skylovers #fotografias"));
    }

    // ━━━ tea/drink ━━━
    public static List<TagItem> teaDrinkTags = new ArrayList<>();
    static {
        // Same title and string as the 'tea' item in generalTags, but a new TagItem, so the two
        // lists hold distinct objects with equal text.
        teaDrinkTags.add(new TagItem("tea", "#TeamEcho #teamsamrivernutri #TeamBaitTech #teamrot #teambibirsexy #teamparvaz #tealyf #teacherscollege #teachermommywifelife #teawithmorgantv #teachercoachlife #TeamTech5 #teamrunnyc #teamezfit #tearsonmyeyes #TeamPDSA #teatromilan #teamlalifestyle #teaforthesoul #teamathleticfitness #TeamCaseyBabe #TeamG5 #teamcarnivor #teachersofmelbourne #teapiacapilar #teachersponsors #teaminverbay #TeamSalut #teamSDLph #teamGK"));
        // Mirrors the 'drink' item of generalTags the same way, so edits to this preset text must
        // be made in both places to keep them matching.
        teaDrinkTags.add(new TagItem("drink", "#drinkswiththegirls #drinksprofessionals #DrinkLocalME #drinkswithhistory #DrinksonIG #drinksoffers #drinkteaonthego #drinkfruits #drinkfreshdrinklocal #DrinksSoGood #drinkcraftbeer #drinkingtoomuchcoffee #drinkcumbres #drinkteatox #drinkifyouseedragons #drinkdrum #drinkingwater #drinkforfun #drinkingisajob #DrinkLABeer #drinktillyoudrop #drinkpackage #drinkshot #drinkingclean #drinkbelgium #drink23 #drinkingtonight #drinkingwhiskyafterhardweek"));
    }

    // ━━━ fashion: girl, boy ━━━
    public static List<TagItem> fashionTags = new ArrayList<>();
    static {
        // All tags begin with 'fashion'; the 'girl' title does not limit the content, which
        // includes #fashionformen and #fashionman.
        fashionTags.add(new TagItem("girl", "#fashionist #fashionmagazine #fashionlovers #fashionlook #fashioninspiration #fashionshoot #fashionistas #fashioneditorial #fashionnova #FashionLove #fashiontrends #fashionkilla #FashionBag #fashionph #fashionformen #fashionhijab #fashionicon #fashionwanita #fashionbaby #fashionforward #fashionoftheday #fashionphoto #fashionshoes #fashionaccessories #fashionman #fashionworld #fashiongoals #fashionillustrator #fashionstudy #fashionbombdaily"));
        // Every tag begins with 'fashion' and this 'boy' item includes #fashiongirls and
        // #fashionwoman; near pairs such as #fashiontrends and #fashiontrend are distinct strings,
        // so no tag is shared with 'girl'.
        fashionTags.add(new TagItem("boy", "#fashionsketch #fashionkiller #fashiondress #fashionminis #fashionbrand #fashiontrend #fashiondiary #fashionstatement #fashionlife #fashionfood #fashionstore #FashionVideo #fashiongirls #fashionpria #fashionboy #fashionmurah #fashionconnery #fashiondrawing #fashionarttut #fashionshop #fashionmodels #fashionstudent #fashionhair #fashionstyling #fashiontips #fashioninfluencer #fashionmuslim #fashionwoman #fashioncewek #fashionmakeup"));
    }

    // ━━━ travel: travel, adventure ━━━
    public static List<TagItem> travelTags = new ArrayList<>();
    static {
        // Every tag begins with 'travel' in some case, e.g. #TravelLover.
        travelTags.add(new TagItem("travel", "#travelstagram #travelphotographer #TravelLover #travelgoals #travelogue #travelandlife #travelasia #travelworld #travelphotos #travelwriter #travelporn #travellove #traveltips #travelinspiration #travelingtheworld #traveljunkie #travelcouple #travelbloggers #travelwithme #travelaroundtheworld #travelholic #travelbag #traveltime #travelagent #travelstroke #travelstyle #traveltuesday #traveleurope #travellovers #travelingourplanet"));
        // Every tag begins with 'adventure', with mixed case such as #AdventureSeekers.
        travelTags.add(new TagItem("adventure", "#adventureclub #adventurelover #adventuresports #adventureon #adventuredogs #adventuregirls #adventureaddict #adventureislife #adventureofalifetime #adventurelove #adventurecats #adventurestartshere #AdventureSeekers #adventurerider #AdventurePup #adventurebuddy #adventurebybike #AdventureOften #adventuresession #adventuregame #adventureph #adventurewedding #adventureday #adventurecouple #adventuretrip #adventureworld #adventurefamily #adventurebuddies"));
    }

    // ━━━ season: cold, fall ━━━
    public static List<TagItem> seasonTags = new ArrayList<>();
    static {
        // Every tag begins with 'cold' ignoring case, across unrelated words such as #colddrip and
        // #coldporcelain.
        seasonTags.add(new TagItem("cold", "#coldwinters #coldweatherwimp #coldandrainy #coldnwarm #coldrockicecreamery #coldweekend #coldsandflu #coldparadise #coldporcelain #ColdwellBankerTaurus #coldsilence #colddrip #coldegalibier #coldpressedjuiceries #coldautumnday #coldstyle #coldwellbankerackleyrealty #coldride #coldsteelrajah3 #ColdPacks #coldbrewconcentrate #coldsugarwax #ColdestWinterEver #coldlikewar #coldwatercreek #ColdwellBankerNewYork #coldfriends #coldgear #coldwellgym #coldcast"));
        // All tags begin with 'fall'; the plain #fall leads here and also sits in the 'most
        // popular' string, so copying both repeats it.
        seasonTags.add(new TagItem("fall", "#fall #fallcolorhair #fallthoughts #fallintoshape #fallcuddles #fallayage #falllow #fallopenhearts #FallaPalooza #fallenonesguild #fallaf #falllfun #fallinlovewithtruth #fallowmee #fallwalleyes #fallingleaves #fallinstructs #fallinstyleatelier #fallingwalls17 #fallenvenus3 #fallrain #fall1718 #fallpancakes #FallCarnival #falloutcompanions #fallowtrain #fallspecials #falldisplay #fallfloralprint #fallfest2014"));
    }

    // ━━━ celebration: Celebration, Night Time ━━━
    public static List<TagItem> celebrationTags = new ArrayList<>();
    static {
        // Every tag begins with 'celebration' in some case, some with trailing years such as
        // #celebration2016.
        celebrationTags.add(new TagItem("Celebration", "#celebration #CelebrationofDanceAwards #celebrationtym #celebration2016 #celebrationofthepig #celebrationoflifeflowers #celebrationscookbook #celebrationdiwali2017 #celebrationchurch #celebrationtimes #CelebrationWeek #celebrationcakes #CelebrationOfMusic #CelebrationsWithWeddingLounge #celebrationluxuryshine #celebrationofphife #celebrationdance #celebrationgn #celebrationscontinues #celebrationofentrepreneurship #CelebrationRestaurants"));
        // The title has a space but no tag does: each starts with 'nighttime' run together, cased
        // variously as in #NightTimelapse and #NighttimeSkies.
        celebrationTags.add(new TagItem("Night Time", "#nighttimeferriswheel #nighttimeshot #nighttimethrills #nighttimecoffee #nighttimemeditation #NightTimelapse #nighttimeistherighttimetofightcrime #nighttimeviews #NightTimeWishes #nighttimeadventure #NighttimeSoaps #nighttimesnaps #NighttimeSnacking #nighttimedrive #nighttimesmoke #nighttimeyoga #nighttimedrivesinthesnow #NighttimeSkies #nighttimespectacular #nighttimestherighttime #nighttimeviewing #nighttimecity #nighttimeclick #nighttimetreat #NightTimeBattles"));
    }

    // ━━━ meme: Memes, Camera ━━━
    public static List<TagItem> memeTags = new ArrayList<>();
    static {
        // Every tag begins with 'memes', some with digits such as #memes4days.
        memeTags.add(new TagItem("Memes", "#memesbro #memesrus #memesupreme #memesgraciosos #memes4days #memesforyou #memesexo #memes2017 #memes4dayz #memesareme #memesforever #memesfunny #memesdailybestmemesdaily #memesdaliy #memesofinstagram #memes4you #memesjunkie #memesinstagram #memestgram #memesonly #memesexy #memeschile #memesofficial #memespa #memescantmeltsteelbeams #memesquad #memeseveryday #memespam #memesarelit #memesepakbola"));
        // Last item of the last list; every tag begins with 'camera' in some case, such as
        // #CameraObscura.
        memeTags.add(new TagItem("Camera", "#cameraeatsfirst #cameradaletto #camerapendaki #cameraop #camerashot #camerawoman #cameracapture #camerafun #cameraroll #camerateur #cameraaddict #camerageargeeks #camerasetup #cameraassistant #cameratrap #CameraObscura #camerareview #cameracar #camerastraps #cameradepartment #cameratest #camerashoot #camerazen #CameraStore #cameramankhv #camerawhore #cameracult #camerageek #camerareadycosmetics #cameranerd"));
    }
}
