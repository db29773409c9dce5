/*
 * Holds built-in English–Russian vocabulary lists at three levels, plus grammar exercise data kept
 * as raw JSON text, and copies all of it into Paper key-value storage in one call. The lists are
 * instance fields, so each instance carries its own arrays, and putWordsBD serializes whatever
 * they hold at the moment it runs. Word arrays go to the "trainWords" book under one key per
 * array, grammar text goes to the "trainGrama" book, and a version number is written to
 * "trainWords" after everything else. The key strings chosen here are the only names under which
 * this data can later be read back from those books.
 */
package com.galranor.emister;

import io.paperdb.Paper;

/**
 * Plain data holder with no constructor logic: creating an instance only builds the arrays, and
 * nothing reaches storage until putWordsBD is called.
 */
public class AllWordsTrain {

    /**
     * English words of the basic level, read together with basicWordsRus by position: index 0 "be"
     * sits beside "быть", and index 1 "of" sits beside "из". Inserting, removing or reordering a
     * word here without the same edit in basicWordsRus shifts every later pair.
     */
    String[] basicWordsEng   = {"be", "of", "and", "in", "have", "it", "for", "with", "do", "by", "not", "this",
            "but", "from", "or", "which", "say", "can", "if", "go", "what", "there", "all", "get", "make", "who",
            "out", "up", "see", "know", "time", "take", "some", "so", "year", "then", "think", "my", "come", "than",
            "more", "about", "now", "last", "your", "other", "give", "just", "people", "also", "well", "any",
            "only", "new", "very", "when", "way", "look", "like", "use", "such", "how", "because", "good", "find",
            "man", "our", "want", "day", "between", "even", "many", "those", "one", "after", "down", "yeah",
            "thing", "tell", "through", "back", "still", "must", "child", "here", "over", "too", "put", "own",
            "work", "become", "old", "government", "mean", "part", "leave", "life", "great", "where", "case",
            "woman", "seem", "same", "us", "need", "feel", "system", "each", "might", "much", "ask", "group",
            "number", "however", "another", "again", "world", "area", "show", "course", "company", "shall", "under",
            "problem", "against", "never", "most", "service", "try", "call", "hand", "party", "high", "something",
            "school", "small", "place", "before", "why", "while", "away", "keep", "point", "house", "different",
            "country", "really", "provide", "week", "hold", "large", "member", "off", "always", "next", "follow",
            "without", "turn", "end", "within", "local", "during", "bring", "word", "begin", "although", "example",
            "family", "rather", "fact", "social", "write", "million", "state", "percent", "quite", "both", "start",
            "run", "long", "right", "set", "help", "every", "home", "month", "side", "night", "important", "eye",
            "head", "information", "question", "business", "play", "power", "money", "change", "move", "interest",
            "order", "book", "four", "often", "development", "young", "national", "pay", "hear", "room", "water",
            "form", "car", "yet", "perhaps", "meet", "level", "until", "though", "include", "believe",
            "unbelievable", "council", "already", "possible", "nothing", "line", "allow", "effect", "big", "lead",
            "stand", "idea", "study", "lot", "live", "job", "since", "name", "result", "body", "happen", "friend",
            "least", "almost", "five", "carry", "authority", "early", "view"};

    /**
     * Russian counterparts of basicWordsEng, in the same order. Translations repeat where English
     * words share one: "for" at index 6 and "by" at index 9 both hold "за", so a Russian string
     * does not identify a single English entry. Some entries are phrases with spaces, such as
     * "потому что", and "что?" keeps its question mark, so an exact string comparison against
     * typed input has to match those characters too.
     */
    String[] basicWordsRus = {"быть", "из", "и", "в", "иметь", "это", "за", "с", "делать",
            "за", "нет", "этот", "но", "из", "иначе", "который", "говорить", "мочь", "если", "идти",
            "что?", "там", "все", "получать", "делать", "который", "наружу", "вверх", "видеть",
            "знать", "время", "брать", "некоторые", "поэтому", "год", "тогда", "думать", "мой", "приходить",
            "чем", "более", "о", "сейчас", "последний", "твой", "другой", "давать", "просто", "люди",
            "также", "хорошо", "любой", "только", "новый", "очень", "когда", "способ", "смотреть",
            "нравиться", "использовать", "такой", "как", "потому что", "хороший", "находить", "мужчина",
            "наш", "хотеть", "день", "между", "даже", "многие", "те", "один", "после", "вниз", "да",
            "вещь", "говорить", "через", "назад", "еще", "должен", "ребенок", "здесь", "за", "тоже",
            "положить", "собственный", "работать","стать", "старый", "правительство", "имею в виду",
            "часть", "оставить", "жизнь", "великий", "где", "дело", "женщина", "казаться", "одинаковый",
            "нам", "необходимость", "чувствовать", "система", "каждый", "сила", "много", "спрашивать",
            "группа", "номер", "однако", "другой", "опять", "мир", "область", "показывать", "курс",
            "компания", "должен", "под", "проблема", "против", "никогда", "большинство", "служба",
            "пытаться", "вызов", "рука", "вечеринка", "высокий", "кое-что", "школа", "маленький",
            "место", "до", "почему", "пока", "прочь", "держать", "точка", "дом", "различный", "страна",
            "действительно", "обеспечивать", "неделя", "удерживать", "большой", "член", "выключенный",
            "всегда", "следующий", "следовать", "без", "поворачивать", "конец", "внутри", "местный",
            "в течение", "приносить", "слово", "начинать", "хотя", "пример", "семья", "скорее", "факт",
            "общественный", "писать", "миллион", "государство", "процент", "довольно", "оба", "начало",
            "бежать", "долго", "право", "набор", "помощь", "каждый", "дом", "месяц", "сторона", "ночь",
            "важный", "глаз", "голова", "информация", "вопрос", "бизнес", "играть", "сила", "деньги",
            "изменение", "двигаться", "интерес", "заказ", "книга", "четыре", "часто", "разработка",
            "молодой", "национальный", "платить", "слышать", "комната", "вода", "форма", "машина",
            "еще", "возможно", "встретить", "уровень", "до", "хотя", "включать", "верить",
            "невероятный", "совет", "уже", "возможный", "ничего", "строка", "позволять", "эффект",
            "большой", "вести", "стоять", "идея", "изучение", "гораздо", "жить", "работа",
            "поскольку", "имя", "результат", "тело", "происходить", "друг", "наименьший", "почти",
            "пять", "нести", "власть", "рано", "представление"};

    /**
     * Intermediate English list, paired by index with averageWordsRus; index 0 "considerable" goes
     * with "значительный". Entries need not be unique ("track" appears twice) and may hold several
     * words, like "no one", so a lookup by English text can match more than one position.
     */
    String[] averageWordsEng = {"considerable", "extend", "communication", "agency", "physical", "except", "check",
            "sun", "species", "possibility", "cherry", "official", "chairman", "speaker", "second", "clothe",
            "career", "laugh", "weight", "responsible", "document", "solution", "medical", "attorney",
            "hot", "budget", "river", "fit", "existing", "push", "tomorrow", "requirement", "cold", "edge",
            "chuck", "opinion", "drug", "quarter", "option", "born", "worth", "define", "stock", "influence",
            "occasion", "eventually", "highly", "exchange", "shake", "star", "no one", "arrangement",
            "examine", "especial", "bird", "sex", "finger", "cooker", "past", "independent", "equipment",
            "north", "message", "fear", "drink", "fully", "race", "gain", "extra", "stare", "slightly",
            "kitchen", "speech", "arise", "anti", "network", "tea", "peace", "failure", "employee", "ahead",
            "scale", "hardly", "attend", "shoulder", "daft", "otherwise", "railway", "directly", "supply",
            "expression", "owner", "associate", "corner", "match", "beautiful", "marriage", "hang", "civil",
            "perform", "sentence", "crime", "ball", "marry", "wind", "truth", "protect", "safety", "completely",
            "copy", "balance", "disgusting", "sister", "reader", "below", "trial", "rock", "damage", "adopt",
            "newspaper", "meaning", "essential", "obvious", "nation", "confirm", "south", "length", "branch",
            "deep", "none", "planning", "trust", "pain", "positive", "spirit", "accident", "mark", "filthy",
            "cash", "normally", "strength", "travel", "target", "pair", "male", "gas", "contribution", "complex",
            "beat", "agent", "presence", "strike", "contact", "protection", "beginning", "relevant", "employ",
            "shoot", "slowly", "relatively", "aid", "huge", "speed", "review", "route", "consequence", "release",
            "proportion", "primary", "driver", "nuclear", "latter", "rich", "freezer", "emerge", "apparently",
            "ring", "distance", "exercise", "key", "skin", "aim", "danger", "credit", "usual", "eve", "link",
            "track", "path", "track", "merely", "plus", "district", "regular", "reaction", "impact", "collect",
            "debate", "fry", "lay", "mar", "belief", "conclusion", "shape", "vote", "reply", "earth", "survive",
            "estate", "boat", "prison", "additional", "settle", "observe", "limit", "deny", "straight",
            "somebody", "writer", "weekend", "crap", "clothes", "active", "sight", "video", "reality", "hall",
            "worry", "powerful", "cross", "respond", "employer", "carefully", "understanding", "connection",
            "comment", "grant", "gambling", "concentrate", "ignore", "hole", "insurance", "goods", "content",
            "confidence", "sample", "alone", "flower", "injury", "lift"};

    /**
     * Russian side of the intermediate level, in the same order as averageWordsEng. The comma
     * after the final "лифт" is legal in a Java array initializer and adds no empty element, so
     * the length comes from the listed strings alone.
     */
    String[] averageWordsRus = {"значительный", "расширять", "связь", "агентство", "материальный",
            "кроме", "проверять", "солнце", "вид", "возможность", "вишня", "официальный", "председатель",
            "оратор", "второй", "одевать", "карьера", "смех", "вес", "ответственный", "документ", "решение",
            "медицинский", "прокурор", "горячий", "бюджет", "река", "подходящий", "существующий",
            "толкать", "завтра", "требование", "холодный", "край", "бросать", "мнение", "наркотик",
            "четверть", "вариант", "рожденный", "стоимость", "определять", "запас", "влияние",
            "случай", "в конце концов", "высоко", "обмен", "трясти", "звезда", "никто", "договоренность",
            "исследовать", "особенный", "птица", "пол", "палец", "плита", "прошлый",
            "независимый", "оборудование", "север", "сообщение", "страх", "пить", "полностью",
            "гонка", "усиление", "дополнительный", "уставиться", "слегка", "кухня", "выступление",
            "возникать", "против", "сеть", "чай", "мир", "отказ", "работник", "впереди",
            "шкала", "едва", "присутствовать", "плечо", "глупый", "иначе", "железнодорожный",
            "непосредственно", "поставка", "выражение", "владелец", "связывать", "угол", "совпадение",
            "красивый", "брак", "вешать", "гражданский", "выполнять", "предложение",
            "преступление", "мяч", "жениться", "ветер", "правда", "защищать", "безопасность",
            "полностью", "копия", "остаток", "отвратительный", "сестра", "читатель", "ниже",
            "испытание", "камень", "повреждение", "принять", "газета", "смысл", "необходимый",
            "очевидный", "народ", "подтверждать", "юг", "длина", "филиал", "глубокий", "никто",
            "планирование", "доверять", "боль", "положительный", "дух", "авария", "отметка",
            "мерзкий", "наличные", "обычно", "сила", "путешествие", "цель", "пара", "мужской", "газ",
            "вклад", "сложный", "бить", "средство", "наличие", "удар", "контакт", "защита",
            "начало", "соответствующий", "использовать", "стрелять", "медленно", "относительно",
            "помощь", "огромный", "скорость", "обзор", "дорога", "последствие", "выпуск",
            "доля", "основной", "водитель", "ядерный", "последний", "богатый",
            "морозильник", "появляться", "очевидно", "кольцо", "расстояние", "упражнение", "ключ",
            "кожа", "целиться", "опасность", "кредит", "обычный", "канун", "связь", "дорожка",
            "дорожка", "след", "только", "плюс", "район", "постоянный", "реакция", "влияние",
            "собирать", "обсуждение", "жарить", "ложиться", "портить", "вера", "вывод", "форма",
            "голос", "отвечать", "земля", "выживать", "имущество", "лодка", "тюрьма",
            "дополнительный", "решать", "замечать", "предел", "отрицать", "прямо", "некто",
            "автор", "выходные", "дерьмо", "одежда", "активный", "вид", "видео",
            "реальность", "зал", "беспокоиться", "мощный", "пересекать", "реагировать",
            "работодатель", "осторожно", "понимание", "соединение", "комментарий",
            "предоставлять", "игра на деньги", "сконцентрировать", "игнорировать", "дыра",
            "страхование", "товары", "содержание", "доверие", "образец", "один", "цветок",
            "травма", "лифт",};

    /**
     * Hardest English list, paired by position with hardWordsRus (index 0 "revolt" with
     * "восстание"). "willing" is listed twice in a row, and the Russian list has "готовый" twice
     * at the same spot, so the duplicate takes two positions on each side.
     */
    String[] hardWordsEng = {"revolt", "surround", "explore", "achievement", "odd", "expectation", "prisoner",
            "amongst", "remains", "withdraw", "afterwards", "paint", "citizen", "permanent", "bark",
            "weak", "ourselves", "plastic", "connect", "fundamental", "plane", "height", "opening",
            "fool", "lesson", "shock", "rail", "tenant", "owe", "somehow", "minor", "negative",
            "knock", "root", "pursue", "inner", "sew", "crucial", "embarrass", "squash", "occupy",
            "independence", "column", "proceeding", "beauty", "perfectly", "struggle", "gap",
            "database", "stretch", "stress", "passenger", "boundary", "manufacturer", "sharp",
            "crisp", "queen", "waste", "virtually", "expand", "contemporary", "politician",
            "championship", "shave", "exception", "thick", "inquiry", "topic", "parish", "thunder",
            "supporter", "unique", "inflation", "assistance", "identity", "suit", "compliment",
            "unknown", "preparation", "elect", "badly", "depress", "moreover", "tie", "irritated",
            "exclude", "campus", "breakfast", "shocking", "minority", "appreciate", "fan",
            "accommodation", "subsequent", "taste", "crown", "permit", "cardboard", "buyer",
            "gift", "angry", "metre", "wheel", "dread", "tank", "engage", "alive", "complaint",
            "inch", "bully", "abandon", "blame", "starve", "quote", "quantity", "guilty", "prior",
            "eastern", "fright", "coat", "involvement", "tension", "diet", "enormous", "flap",
            "rarely", "prize", "significantly", "glance", "dominate", "naturally", "interpret",
            "hassle", "frame", "extension", "mix", "spokesman", "friendly", "acknowledge", "regime",
            "merry", "fault", "dispute", "grass", "quietly", "decline", "dismiss", "delivery",
            "complain", "shift", "port", "beach", "string", "depth", "unusual", "pilot",
            "obligation", "republic", "shadow", "dear", "analyse", "licence", "anywhere",
            "strawberry", "long-term", "crew", "lucky", "restore", "convince", "coast", "engineer",
            "heavily", "extensive", "glad", "charity", "oppose", "defend", "alter", "wallpaper",
            "warning", "arrest", "approval", "bother", "novel", "accuse", "irritation", "currency",
            "restrict", "possess", "moral", "protein", "distinguish", "gently", "reckon", "cube",
            "incorporate", "tidy", "proceed", "assist", "justify", "behalf", "councillor",
            "plumbing", "setting", "command", "maintenance", "stair", "chest", "secret",
            "refrigerate", "restriction", "efficient", "addictive", "suspect", "hat", "tough",
            "firmly", "willing", "willing", "healthy", "construct", "insulting", "occasionally",
            "mode", "saving", "comfortable", "tricky", "camp", "rag", "export", "wake", "daily",
            "abroad", "load", "countryside", "rhyme", "boot", "mostly", "sudden", "implement",
            "reputation", "print", "calculate", "keen", "thrilling", "guess", "autumn",
            "conventional", "cope", "poll"};

    /**
     * Russian side of the hardest level. Strings are kept exactly as written, including the
     * leading space in " шить" and " университетский городок", because nothing in this class trims
     * them before they are written to storage.
     */
    String[] hardWordsRus = {"восстание", "окружать", "исследовать", "достижение", "странный", "ожидание", "заключенный",
            "между", "остатки", "изымать", "впоследствии", "краска", "гражданин", "постоянный", "лай",
            "слабый", "сами", "пластиковый", "подключать", "фундаментальный", "самолет", "высота",
            "открытие", "обмануть", "урок", "шок", "рельс", "арендатор", "задолжать", "как-нибудь",
            "незначительный", "отрицательный", "стук", "корень", "преследовать", "внутренний", " шить",
            "решающий", "смущать", "раздавливать", "занимать", "независимость", "столбец",
            "судебное разбирательство", "красота", "совершенно", "борьба",  "разрыв", "база данных",
            "вытягивать", "стресс", "пассажир", "граница", "производитель", "резкий", "хрустящий",
            "королева", "отходы", "фактически", "расширять", "современный", "политик", "чемпионат",
            "брить", "исключение", "толстый", "расследование", "тема", "приход", "гром", "сторонник",
            "уникальный", "вздутие", "содействие", "личность", "костюм", "комплимент", "неизвестный",
            "подготовка", "избирать", "плохо", "подавлять", "кроме того", "связывать",
            "раздраженный", "исключать", " университетский городок", "завтрак",
            "отвратительный", "меньшинство", "ценить", "вентилятор", "жилье", "последующий",
            "вкус", "корона", "позволять", "картон", "покупатель", "подарок", "сердитый",
            "метр", "колесо", "страх", "бак", "заниматься", "живой", "жалоба", "дюйм",
            "задира", "отказываться", "винить", "голодать", "цитата", "количество",
            "виновный", "предварительный", "восточный", "испуг", "пальто", "участие",
            "напряженность", "диета", "огромный", "заслонка", "редко", "приз",
            "многозначительно", "взгляд", "доминировать", "естественно", "интерпретировать",
            "барьер", "рамка", "расширение", "смешиваться", "представитель",
            "дружелюбно", "признавать", "режим", "веселый", "вина", "спор",
            "трава", "тихо", "снижение", "увольнять", "доставка", "жаловаться", "сдвиг",
            "порт", "пляж", "строка", "глубина", "необычный", "пилот",
            "обязательство", "республика", "тень", "дорогой", "анализировать",
            "лицензия", "никуда", "клубника", "долгосрочный", "экипаж", "удачный",
            "восстанавливать", "убеждать", "побережье", "инженер",
            "тяжело", "обширный", "радостный", "благотворительность", "противостоять",
            "защищать", "изменять", "обои", "предупреждение", "арестовывать",
            "утверждение", "беспокоить", "роман", "обвинять", "раздражение",
            "валюта", "ограничивать", "обладать", "моральный", "белок", "выделить",
            "мягко", "рассчитывать", "куб", "включать", "аккуратный", "продолжать",
            "помогать", "оправдывать", "от лица", "советник", "водопровод",
            "установка", "команда", "обслуживание", "лестница", "грудь",
            "тайна", "замораживать", "ограничение", "эффективный", "привыкание",
            "подозревать", "шляпа", "жестко", "твердо", "готовый", "готовый",
            "здоровый", "строить", "оскорбительный", "изредка", "режим",
            "экономия", "удобный", "хитрый", "лагерь", "тряпка", "экспорт",
            "просыпаться", "ежедневный", "за границей", "загружать",
            "сельская местность", "рифма", "загрузка", "главным образом",
            "внезапный", "реализовать", "репутация", "печать", "вычислять", "острый",
            "захватывающий", "догадываться", "осень", "обычный",
            "справляться", "опрос"};


    String[] trainGramaSimple = {"{ \"results\" :  [ \n" +
            "  {  \"taskType\":\"12\", \"question\":\"Как тебя зовут\", \"sentence\":\"__ is your name?\", \"answer\":\"What\", \"answers\":\"What#How#Which#Why\" },\n" +
            "  { \"taskType\":\"13\", \"question\":\"Ты из Лондона?\", \"sentence\":\"__ you from London?\", \"answer\":\"are\" },\n" +
            "  { \"taskType\":\"14\", \"question\":\"Как твои дела?\", \"answer\":\"How are you?\", \"answers\":\"How you?#How am I?#How you are?#How are you?\"   },\n" +
            "  { \"taskType\":\"15\", \"question\":\"Я сейчас в Лондоне\", \"answer\":\"I am in London now\", \"answers\":\"am#I#now#London#in\" },\n" +
            "  {  \"taskType\":\"12\", \"question\":\"Как тебя зовут\", \"sentence\":\"__ is your name?\", \"answer\":\"What\", \"answers\":\"What#How#Which#Why\" },\n" +
            "  { \"taskType\":\"13\", \"question\":\"Ты из Лондона?\", \"sentence\":\"__ you from London?\", \"answer\":\"are\" },\n" +
            "    { \"taskType\":\"14\", \"question\":\"Как твои дела?\", \"answer\":\"How are you?\", \"answers\":\"How you?#How am I?#How you are?#How are you?\"   },\n" +
            "    { \"taskType\":\"15\", \"question\":\"Я сейчас в Лондоне\", \"answer\":\"I am in London now\", \"answers\":\"am#I#now#London#in\" },\n" +
            "    {  \"taskType\":\"12\", \"question\":\"Как тебя зовут\", \"sentence\":\"__ is your name?\", \"answer\":\"What\", \"answers\":\"What#How#Which#Why\" },\n" +
            "  { \"taskType\":\"13\", \"question\":\"Ты из Лондона?\", \"sentence\":\"__ you from London?\", \"answer\":\"are\" }\n" +
            "  ]}"};




    /**
     * Same structure as trainGramaSimple and, as written, exactly the same text, so the
     * "gramaHard" key receives the same exercises as "gramaSimple". The two fields are independent
     * literals, so editing one leaves the other unchanged. The type values are quoted, making them
     * JSON strings rather than numbers, so a reader wanting integers must convert them.
     */
    String[] trainGramaHard = {"{ \"results\" :  [ \n" +
            "  {  \"taskType\":\"12\", \"question\":\"Как тебя зовут\", \"sentence\":\"__ is your name?\", \"answer\":\"What\", \"answers\":\"What#How#Which#Why\" },\n" +
            "  { \"taskType\":\"13\", \"question\":\"Ты из Лондона?\", \"sentence\":\"__ you from London?\", \"answer\":\"are\" },\n" +
            "  { \"taskType\":\"14\", \"question\":\"Как твои дела?\", \"answer\":\"How are you?\", \"answers\":\"How you?#How am I?#How you are?#How are you?\"   },\n" +
            "  { \"taskType\":\"15\", \"question\":\"Я сейчас в Лондоне\", \"answer\":\"I am in London now\", \"answers\":\"am#I#now#London#in\" },\n" +
            "  {  \"taskType\":\"12\", \"question\":\"Как тебя зовут\", \"sentence\":\"__ is your name?\", \"answer\":\"What\", \"answers\":\"What#How#Which#Why\" },\n" +
            "  { \"taskType\":\"13\", \"question\":\"Ты из Лондона?\", \"sentence\":\"__ you from London?\", \"answer\":\"are\" },\n" +
            "    { \"taskType\":\"14\", \"question\":\"Как твои дела?\", \"answer\":\"How are you?\", \"answers\":\"How you?#How am I?#How you are?#How are you?\"   },\n" +
            "    { \"taskType\":\"15\", \"question\":\"Я сейчас в Лондоне\", \"answer\":\"I am in London now\", \"answers\":\"am#I#now#London#in\" },\n" +
            "    {  \"taskType\":\"12\", \"question\":\"Как тебя зовут\", \"sentence\":\"__ is your name?\", \"answer\":\"What\", \"answers\":\"What#How#Which#Why\" },\n" +
            "  { \"taskType\":\"13\", \"question\":\"Ты из Лондона?\", \"sentence\":\"__ you from London?\", \"answer\":\"are\" }\n" +
            "  ]}"};


    /**
     * Persists every field through Paper, which must have been set up with Paper.init before this
     * call, as the library requires. Each write serializes the value and replaces whatever was
     * stored under that key, so a second run resets the stored data to the current field contents
     * instead of merging with it. The nine writes run one after another on the calling thread,
     * which blocks until each has been saved.
     */
    public void putWordsBD() {

        // Paper.book is called again for each write, and every call with the same name reaches the
        // same "trainWords" storage; the keys for the word arrays are spelled exactly like their
        // field names.
        Paper.book("trainWords").write("basicWordsEng", basicWordsEng);
        // The English and Russian halves go under separate keys, so a reader has to load both keys
        // and match entries by index to rebuild the pairs.
        Paper.book("trainWords").write("basicWordsRus", basicWordsRus);

        // Intermediate pair, stored the same way as the basic one; each key is independent, so the
        // order among these data writes does not affect what Paper keeps.
        Paper.book("trainWords").write("averageWordsEng", averageWordsEng);
        // Written right after its English half, so both intermediate arrays are saved before any
        // hard-level write starts.
        Paper.book("trainWords").write("averageWordsRus", averageWordsRus);

        // Hardest pair; duplicates such as the two "willing" entries are stored unchanged, because
        // the whole array is serialized as given.
        Paper.book("trainWords").write("hardWordsEng", hardWordsEng);
        // Saved last among the word arrays, just before the grammar writes.
        Paper.book("trainWords").write("hardWordsRus", hardWordsRus);

        // Grammar data goes to a separate "trainGrama" book, and its keys drop the "train" prefix
        // of the field names, so readers must ask for "gramaSimple" and "gramaHard". The stored
        // value is the whole String array, so a reader gets back a one-element array and must take
        // element 0 before parsing the JSON.
        Paper.book("trainGrama").write("gramaSimple", trainGramaSimple);
        // The hard grammar entry goes under its own key even though its text equals the simple
        // one, so the two can later diverge without changing any reader.
        Paper.book("trainGrama").write("gramaHard", trainGramaHard);

        // The version goes last, after all eight data keys, so it is only present once the earlier
        // writes have returned. The literal 1 is autoboxed to an Integer, so it must be read back
        // as that type rather than as a String.
        Paper.book("trainWords").write("version", 1);

    }
}
