-- Stand-in for the asset-management server's handheld database: the 37 tables the app's SQL
-- (src/main/java/com/lanvolia/handheld/api/query) reads and writes, with their columns. Not the
-- real server's schema. Ints are INTEGER, texts and dates TEXT (dates as MM/dd/yyyy h:mm:ss AM);
-- a parent id or a brand/model id may hold '' for "none". Local…ID columns are the device's own
-- keys (filled by SQLite). The stand-in builds each user's file from this and the sample rows.

CREATE TABLE FixedAssets (LocalFixedAssetID INTEGER PRIMARY KEY, ID INTEGER, BranchID INTEGER, Name TEXT, Code TEXT,
  CategoryID INTEGER, FixedAssetStatusID INTEGER, SerialNo TEXT, LHSerialNo TEXT, MacID TEXT, AssignedPersonnelID INTEGER,
  RFID TEXT, HumanReadableRFID TEXT, DeviceID TEXT, ModelID INTEGER, DefaultLocationID INTEGER, PhysicalConditionID INTEGER,
  LastUpdatedDate TEXT, DebitPersonnelID INTEGER, LastReadTime TEXT, LocationID INTEGER);
CREATE TABLE Locations (LocalLocationID INTEGER PRIMARY KEY, ID INTEGER, BranchID INTEGER, ParentLocationID INTEGER,
  LocationType INTEGER, Name TEXT, Code TEXT, RFID TEXT, HumanReadableRFID TEXT);
CREATE TABLE Zones (ID INTEGER, FloorID INTEGER, Name TEXT);
CREATE TABLE FixedAssetCategories (LocalFixedAssetCategoryID INTEGER PRIMARY KEY, ID INTEGER, Code TEXT, Name TEXT,
  NameTr TEXT, NameEn TEXT, ParentCategoryID INTEGER);
CREATE TABLE Brands (ID INTEGER, Name TEXT);
CREATE TABLE Models (ID INTEGER, BrandID INTEGER, Name TEXT);
CREATE TABLE Parameters (ID INTEGER, ParameterGroupCode INTEGER, ParameterTR TEXT, ParameterEN TEXT, SystemID INTEGER);
CREATE TABLE ParameterChangeRules (ID INTEGER, ParameterGroupCode INTEGER, FromStatusID INTEGER, ToStatusID INTEGER);
CREATE TABLE Personnels (LocalPersonnelID INTEGER PRIMARY KEY, ID INTEGER, IdentityNumber TEXT, RegistrationNumber TEXT,
  FirstName TEXT, LastName TEXT, UserGUID TEXT);
CREATE TABLE Roles (ID INTEGER, RoleNameTR TEXT, RoleNameEN TEXT, SystemID INTEGER);
CREATE TABLE FixedAssetRoles (FixedAssetID INTEGER, RoleID INTEGER);
CREATE TABLE Firms (ID INTEGER, Code TEXT, Name TEXT, FirmTypeID INTEGER, Phone1 TEXT, Phone2 TEXT, Fax TEXT, Email TEXT,
  Web TEXT, Address TEXT, TaxNo TEXT);
CREATE TABLE Counts (ID INTEGER, CountName TEXT);
CREATE TABLE CountAssignments (ID INTEGER, CountID INTEGER, PersonnelID INTEGER, ContainsAllCategories INTEGER,
  ContainsAllRoles INTEGER, CountDate TEXT, GUID TEXT, IsCompleted INTEGER, IsStarted INTEGER, StartDate TEXT);
CREATE TABLE CountAssignmentLocations (CountAssignmentID INTEGER, LocationID INTEGER);
CREATE TABLE CountAssignmentCategories (CountAssignmentID INTEGER, CategoryID INTEGER);
CREATE TABLE CountAssignmentFixedAssetRoles (CountAssignmentID INTEGER, RoleID INTEGER);
-- one row per assignment and asset: the app's "insert or replace" overwrites that row
CREATE TABLE CountDetails (ID INTEGER, CountAssignmentID INTEGER, FixedAssetID INTEGER, ExpectedLocationID INTEGER,
  CountLocationID INTEGER, ReadTime TEXT, Result INTEGER, StateID INTEGER, Notes TEXT, LastUpdatedDate TEXT,
  LastUpdaterUserGUID TEXT, RecordStatus INTEGER, UNIQUE (CountAssignmentID, FixedAssetID));
CREATE TABLE FixedAssetMerges (ID INTEGER, RFID TEXT, HumanReadableRFID TEXT, Code TEXT, LHSerialNo TEXT);
CREATE TABLE FixedAssetLocationMerges (ID INTEGER, LocationID INTEGER);
CREATE TABLE LocationMerges (ID INTEGER, RFID TEXT, HumanReadableRFID TEXT);
CREATE TABLE FixedAssetPhysicalConditions (ID INTEGER, PhysicalConditionID INTEGER);
CREATE TABLE FixedAssetSetups (FixedAssetID INTEGER, LocationID INTEGER);
CREATE TABLE LocationAssetPlans (LocationID INTEGER, CategoryID INTEGER, ModelID INTEGER, PlannedCount INTEGER);
CREATE TABLE Checklists (ID INTEGER, Title TEXT, CategoryID INTEGER, BrandID INTEGER, ModelID INTEGER);
CREATE TABLE ChecklistItems (ID INTEGER, ChecklistID INTEGER, Name TEXT, IsValueVisible INTEGER, ItemOrder INTEGER);
CREATE TABLE ChecklistResults (ID INTEGER, ChecklistItemID INTEGER, FixedAssetID INTEGER, PersonnelID INTEGER,
  IsChecked INTEGER, Value TEXT, Note TEXT, LastUpdaterUserGUID TEXT, LastUpdatedDate TEXT);
CREATE TABLE CustomFieldDefinitions (ID INTEGER, FieldName TEXT, DisplayLabel TEXT, FieldType INTEGER, IsMandatory INTEGER,
  DataType INTEGER, SubDataID INTEGER);
CREATE TABLE AssetCards (ID INTEGER, Name TEXT, AssetCardTypeID INTEGER, CategoryID INTEGER, BrandID INTEGER,
  ModelID INTEGER, NumberOfVoucherItemsSaved INTEGER);
CREATE TABLE AssetCardMatches (ID INTEGER, ParentAssetCardID INTEGER);
CREATE TABLE AssetCardMatchDetails (AssetCardMatchID INTEGER, ChildAssetCardID INTEGER);
CREATE TABLE Vouchers (ID INTEGER, VoucherNo TEXT, TargetLocationID INTEGER, SourceLocationID INTEGER, FirmID INTEGER,
  FirmCode TEXT, CustomFieldDictionary TEXT, VoucherMovementDefinitionID INTEGER);
CREATE TABLE VoucherItems (ID INTEGER, VoucherID INTEGER, ItemNo TEXT, Unit INTEGER, CategoryID INTEGER, ModelID INTEGER,
  WarrantyDuration INTEGER);
CREATE TABLE VoucherMovementDefinitions (ID INTEGER, DefinitionCode TEXT, MovementTypeID INTEGER, MovementKindID INTEGER,
  VoucherTypeID INTEGER, IsNewFixedAsset INTEGER, IsFixedAssetTransfer INTEGER, IsFirmCodeSelected INTEGER,
  FixedAssetStatusID INTEGER);
CREATE TABLE VoucherMovementCategories (VoucherMovementDefinitionID INTEGER, CategoryID INTEGER);
CREATE TABLE VoucherMovementLocations (VoucherMovementDefinitionID INTEGER, LocationID INTEGER, IsTargetLocation INTEGER);
CREATE TABLE VoucherTransfers (LocalVoucherTransferID INTEGER PRIMARY KEY, VoucherItemID INTEGER, FixedAssetID INTEGER,
  LocationID INTEGER, RFID TEXT, HumanReadableRFID TEXT, SerialNo TEXT, LHSerialNo TEXT, Name TEXT);
